/*
 * Pages through short videos in a ViewPager2, one SkitPageFragment per item. SkitViewModel loads
 * pages of data, and a LiveData observer appends each successful response to the adapter.
 * Scrolling near the end requests the next page. A local broadcast moves the pager forward one
 * item. A back-press callback removes the search overlay while it is shown. In onViewCreated, the
 * observer can refer to adapter before initPager2 creates it, because LiveData only delivers to
 * the view lifecycle once it has started, after onViewCreated returns.
 */
package com.alsania.cms.ui.skit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.R;
import com.alsania.cms.databinding.FragmentSkitBinding;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.ui.search.SearchFragment;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.VideoData;

import java.util.ArrayList;
import java.util.List;

public class SkitFragment extends Fragment {
    private static final String TAG = "SkitFragment";

    /**
     * Senders use LocalBroadcastManager with this action to ask the pager to go to the next item.
     */
    public static final String ACTION_NEXT_PAGE = "action.play_next";

    private FragmentSkitBinding binding;
    private SkitViewModel viewModel;
    private SkitPageAdapter adapter;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_NEXT_PAGE.equals(action)) {
                int current = binding.pager2.getCurrentItem();
                int nextPage = current + 1;
                // The pager moves only when a later item exists. For example, with 30 items,
                // current 29 fails 29 < 29 and the pager stays where it is.
                if (current < adapter.getItemCount() - 1) {
                    binding.pager2.setCurrentItem(nextPage, true);
                }
            }
        }
    };

    /**
     * The callback starts disabled, so back presses get default handling until showSearch enables
     * it.
     */
    private final OnBackPressedCallback onBackCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            hideSearch();
        }
    };

    /**
     * Returns whether a search fragment was removed. The callback is disabled first so the next
     * back press goes to the default handling again.
     */
    private boolean hideSearch() {
        if (getActivity() == null) {
            return false;
        }
        Fragment search = getActivity().getSupportFragmentManager().findFragmentById(R.id.search);
        if (search != null) {
            onBackCallback.setEnabled(false);
            getActivity().getSupportFragmentManager().beginTransaction().remove(search).commit();
            return true;
        }

        return false;
    }

    private void initPager2() {
        adapter = new SkitPageAdapter(this);
        binding.pager2.setAdapter(adapter);
        binding.pager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // This triggers on the last item. For example, with 30 items, position 29 > 28
                // loads page 1. onPageScrolled fires on every scroll frame, so the same page
                // number can be requested more than once, and -1 is passed once all items are
                // loaded.
                if (position > adapter.getItemCount() - 2) {
                    viewModel.loadSkitData(adapter.getNextPage());
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    /**
     * A SearchFragment is added to R.id.search only if none is there, and back presses are then
     * routed to hideSearch.
     */
    private void showSearch() {
        Fragment search = getActivity().getSupportFragmentManager().findFragmentById(R.id.search);
        if (search == null) {
            SearchFragment fragment = new SearchFragment();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.search, fragment)
                    .commit();

            onBackCallback.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SkitViewModel.class);
        binding = FragmentSkitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration at the end of onViewCreated. The receiver reads
        // binding, so it must stop before binding is cleared.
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
        GFirebaseEventUtil.logScreenEvent("短剧预览");

        viewModel.getSkitData().observe(getViewLifecycleOwner(), new Observer<RVodListResp>() {
            @Override
            public void onChanged(RVodListResp data) {
                // Code 0 is treated as success; any other code is only logged and leaves the
                // adapter unchanged.
                if (data.getCode() == 0) {
                    adapter.addData(data.getTotal(), data.getData());
                } else {
                    Log.w(TAG, "onChanged: " + data.getCode() + "/" + data.getMessage());
                }
            }
        });

        // Page numbers start at 0; later pages come from SkitPageAdapter.getNextPage.
        viewModel.loadSkitData(0);

        // Tying the callback to the view lifecycle removes it when the view is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackCallback);

        initPager2();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEXT_PAGE);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    public class SkitPageAdapter extends FragmentStateAdapter {
        private static final int PAGE_SIZE = 30;
        private final List<VideoData> data = new ArrayList<>();
        /**
         * The total count from the latest successful response; it is 0 before any data arrives.
         */
        private int total;

        public SkitPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        public SkitPageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public SkitPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Returns -1 once the loaded count has reached total, and otherwise the loaded count
         * divided by PAGE_SIZE. For example, with 60 items loaded and a total of 100, the result
         * is 2. Before the first data arrives, total is 0, so the result is -1.
         */
        private int getNextPage() {
            if (total <= data.size()) {
                return -1;
            }
            return data.size() / PAGE_SIZE;
        }

        /**
         * An empty or null list is ignored without updating total. Otherwise the items are
         * appended and every page is rebound.
         */
        public void addData(int total, List<VideoData> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            this.total = total;
            this.data.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // ViewPager2 calls this for each position it needs; the fragment gets the item at the
            // same index.
            return SkitPageFragment.newInstance(data.get(position));
        }

        /**
         * Returns null for positions past the loaded data instead of throwing.
         */
        public VideoData getItem(int position) {
            if (data.size() <= position) {
                return null;
            }
            return data.get(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
