/*
 * Shows the user's favourite videos from DbProxy in a RecyclerView and shows the empty view when
 * the list is empty. The adapter and layout manager are created in onViewCreated. The data is then
 * reloaded on every onStart. While the fragment is started, a local broadcast receiver listens for
 * ACTION_DB_FAVOR_CHANGED and reloads the list when the database reports a change. The layout
 * manager is rebuilt from the orientation, both at creation and on each configuration change.
 */
package com.alsania.cms.ui.favor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsania.cms.adapter.FavorVideoAdapter;
import com.alsania.cms.databinding.FragmentFavorBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GFirebaseEventUtil;

public class FavorFragment extends Fragment {
    private static final int MSG_REFRESH_BANNER_AD = 1;
    private static final String TAG = "FavorFragment";

    public static FavorFragment newInstance() {
        return new FavorFragment();
    }

    private FragmentFavorBinding binding;
    /**
     * Created in onViewCreated, which runs before onStart, so onStart can use it without a null
     * check.
     */
    private FavorVideoAdapter favorAdapter;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Replaces the layout manager so the grid follows the new orientation, keeping the same
        // adapter.
        binding.recyclerView.setLayoutManager(
                FavorVideoAdapter.createLayoutManager(getContext(), newConfig.orientation, favorAdapter)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction(DbProxy.ACTION_DB_FAVOR_CHANGED);
        // Registered here and unregistered in onStop, so the receiver is only active while the
        // fragment is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        // Reloading at every start picks up changes made while the fragment was stopped, when no
        // broadcast could reach it.
        favorAdapter.setData(DbProxy.getInstance().favorVideos());
        if (favorAdapter.getItemCount() > 0) {
            binding.empty.setVisibility(View.GONE);
        } else {
            binding.empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GFirebaseEventUtil.logScreenEvent("收藏");

        favorAdapter = new FavorVideoAdapter();
        binding.recyclerView.setAdapter(favorAdapter);
        binding.recyclerView.setLayoutManager(
                FavorVideoAdapter.createLayoutManager(getContext(),
                        getResources().getConfiguration().orientation, favorAdapter
                )
        );
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the fragment is started but not resumed are dropped.
            // The list then catches up only at the next onStart.
            if (!isResumed()) {
                return;
            }
            String action = intent.getAction();
            if (DbProxy.ACTION_DB_FAVOR_CHANGED.equals(action) && favorAdapter != null) {
                favorAdapter.setData(DbProxy.getInstance().favorVideos());
                if (favorAdapter.getItemCount() > 0) {
                    binding.empty.setVisibility(View.GONE);
                } else {
                    binding.empty.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
