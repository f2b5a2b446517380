/*
 * Shows one page of the home pager: a paged list of videos for the type id given to newInstance,
 * where 0 is used for the all-videos page. Pages are requested from its VideoViewModel, starting
 * at index 0 and continuing as the footer listener fires, and each successful response is appended
 * to a SimpleVideoAdapter2. The list layout is rebuilt on orientation change, and a
 * favourites-changed local broadcast redraws the visible items.
 */
package com.alsania.cms.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsania.cms.adapter.AbsFootLoadingListener;
import com.alsania.cms.adapter.SimpleVideoAdapter2;
import com.alsania.cms.databinding.FragmentHomeSubBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.ui.VideoViewModel;
import com.alsania.network.response.RVodListResp;

public class HomeSubPageFragment extends Fragment {

    private static final String TAG = "HomeSubPageFragment";

    private FragmentHomeSubBinding binding;
    private VideoViewModel viewModel;

    private short tid;
    private SimpleVideoAdapter2 adapter;

    public static HomeSubPageFragment newInstance(VideoViewModel model, short tid) {
        HomeSubPageFragment frag = new HomeSubPageFragment();
        // Kept in the arguments, so a page the pager restores keeps its type id.
        Bundle args = new Bundle();
        args.putShort("tid", tid);
        frag.setArguments(args);
        // onCreateView replaces this with a VideoViewModel scoped to this page, so the list
        // observes its own instance.
        frag.viewModel = model;

        return frag;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Builds a new layout manager for the new orientation, keeping the same adapter and its
        // loaded items.
        binding.recyclerView.setLayoutManager(SimpleVideoAdapter2.createLayoutManager(getContext(), newConfig.orientation, adapter));
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Read back from the arguments so a page recreated by the pager keeps its type id.
        tid = requireArguments().getShort("tid");
        viewModel =
                new ViewModelProvider(this).get(VideoViewModel.class);

        binding = FragmentHomeSubBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logged once per created view, with the type id appended to a fixed label.
        GFirebaseEventUtil.logScreenEvent("列表" + tid);

        // Registered before the adapter exists; LiveData delivers values only once the view
        // lifecycle is started, by which time the adapter below is set.
        viewModel.getVideosData().observe(getViewLifecycleOwner(), new Observer<RVodListResp>() {
            @Override
            public void onChanged(RVodListResp resp) {
                // Code 0 means success; any other code is only logged and the list stays as it
                // was.
                if (resp.getCode() == 0) {
                    // The total is set on every success, also when the page brought no items.
                    adapter.setTotalDataCount(resp.getTotal());

                    if (resp.getTotal() > 0 && resp.getData() != null)
                        adapter.addData(resp.getData());
                    else
                        adapter.notifyDataSetChanged(); //返回空也要通知数据刷新
                } else {
                    Log.w(TAG, "onChanged: " + resp.getMessage());
                }
            }
        });

        // Assigned before the scroll listener and the first load, which both use it.
        adapter = new SimpleVideoAdapter2();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(SimpleVideoAdapter2.createLayoutManager(getContext(), getResources().getConfiguration().orientation, adapter));

        binding.recyclerView.addOnScrollListener(new AbsFootLoadingListener() {
            @Override
            public void onLoading(int countItem, int lastItem) {
                // No next page is requested while the list is still empty, so the scroll listener
                // does not race the first request below.
                if (adapter.getItemCount() <= 0)
                    return;

                // The adapter supplies the next page index from what it already holds.
                viewModel.loadVodList(tid, adapter.getNextPageIndex());
            }
        });

        viewModel.loadVodList(tid, 0);

        IntentFilter filter = new IntentFilter();
        filter.addAction(DbProxy.ACTION_DB_FAVOR_CHANGED);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Favourite state shown in the list may have changed, so all rows are redrawn; before
            // the adapter exists nothing is done.
            if (DbProxy.ACTION_DB_FAVOR_CHANGED.equals(intent.getAction())) {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    };
}
