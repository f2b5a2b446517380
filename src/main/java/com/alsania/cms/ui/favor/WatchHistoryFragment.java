/*
 * Lists the watch history from DbProxy in a RecyclerView, with an empty view and a clear-all
 * button. The data reloads on every onStart. Deleting one entry or clearing all updates the
 * adapter and the database. After each change, the visibility of both views is recomputed from
 * getItemCount. The layout manager follows the current orientation, as in the favourites page.
 */
package com.alsania.cms.ui.favor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsania.cms.R;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.adapter.WatchHistoryAdapter;
import com.alsania.cms.databinding.FragmentWatchHistoryBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.db.WatchHistory;
import com.alsania.cms.ui.GFirebaseEventUtil;

public class WatchHistoryFragment extends Fragment {
    private static final String TAG = "WatchHistoryFragment";
    private WatchHistoryAdapter adapter;
    private FragmentWatchHistoryBinding binding;

    public static WatchHistoryFragment newInstance() {
        return new WatchHistoryFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.recyclerView.setLayoutManager(
                WatchHistoryAdapter.createLayoutManager(getContext(), newConfig.orientation, adapter)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWatchHistoryBinding.inflate(inflater, container, false);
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
        // No broadcast keeps this list in step, so entries added elsewhere appear only at the next
        // onStart.
        adapter.setData(DbProxy.getInstance().watchHistoryVideos());
        if (adapter.getItemCount() > 0) {
            binding.empty.setVisibility(View.GONE);
        } else {
            binding.empty.setVisibility(View.VISIBLE);
        }
        // Clear-all appears only with two or more entries. With one entry it is hidden and that
        // entry's own delete button is enough.
        binding.clearAllHistories.setVisibility(
                (adapter.getItemCount() > 1) ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GFirebaseEventUtil.logScreenEvent("观影记录");

        adapter = new WatchHistoryAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the delete view inside a row acts here. Clicks on other child views are
                // ignored.
                if (view.getId() == R.id.delete) {
                    // The item is read before removal, so the same object can be deleted from the
                    // database after the adapter changes.
                    WatchHistory watchHistory = adapter.getItem(position);
                    adapter.remove(watchHistory);
                    if(adapter.getItemCount() > 0) {
                        binding.empty.setVisibility(View.GONE);
                    } else {
                        binding.empty.setVisibility(View.VISIBLE);
                    }
                    binding.clearAllHistories.setVisibility(
                            (adapter.getItemCount() > 1) ? View.VISIBLE : View.GONE
                    );
                    DbProxy.getInstance().removeWatchHistory(watchHistory);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(
                WatchHistoryAdapter.createLayoutManager(getContext(),
                        getResources().getConfiguration().orientation, adapter)
        );

        binding.clearAllHistories.setOnClickListener(v -> {
            // The database is cleared first, then the adapter is emptied with setData(null). Both
            // visibilities are then recomputed from the resulting item count.
            DbProxy.getInstance().removeAllWatchHistory();
            adapter.setData(null);
            if (adapter.getItemCount() > 0) {
                binding.empty.setVisibility(View.GONE);
            } else {
                binding.empty.setVisibility(View.VISIBLE);
            }
            binding.clearAllHistories.setVisibility(
                    (adapter.getItemCount() > 1) ? View.VISIBLE : View.GONE
            );
        });
    }
}
