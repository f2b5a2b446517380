/*
 * Hosts two tabbed pages, favourites and watch history, in a ViewPager2 linked to a TabLayout,
 * with a banner ad above them. When the view is built, the page last chosen is read from AppUtil
 * and restored. Each later tab selection is written back. The ad helper lives from onViewCreated
 * to onDestroyView. A local broadcast receiver is registered only between onResume and onPause.
 */
package com.alsania.cms.ui.favor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alsania.cms.R;
import com.alsania.cms.databinding.FragmentRecordsBinding;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.utils.AppUtil;

public class RecordsFragment extends Fragment {
    public static final String ACTION_SHOW_BOTTOM_BUTTONS = "action_bottom_buttons_show";
    private static final String TAG = "RecordsFragment";
    /**
     * The array's length sets the page count, and its order must match the positions in
     * createFragment: 0 is favourites and 1 is watch history.
     */
    private final int[] tabTitles = new int[] {
            R.string.title_favor,
            R.string.title_watch_history
    };
    private FragmentRecordsBinding binding;
    private GBannerAdHelper gAdHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecordsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the ad before the view goes away and clears the reference, so a new view gets a
        // fresh helper.
        if (gAdHelper != null) {
            gAdHelper.release();
            gAdHelper = null;
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is never left registered while
        // paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_TYPE_FAVOR);

        // Built on this fragment, so the pages are child fragments whose lifecycle follows it.
        FragmentStateAdapter stateAdapter = new FragmentStateAdapter(RecordsFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 gives watch history. This is safe because getItemCount
                // limits positions to 0 and 1.
                if (position == 0) {
                    return FavorFragment.newInstance();
                } else {
                    return WatchHistoryFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        };
        binding.pager2.setAdapter(stateAdapter);

        // attach() links the tabs to the pager. Each tab takes its title resource from tabTitles
        // at the same position.
        new TabLayoutMediator(binding.tabs, binding.pager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();

        // Restored without a smooth scroll, so the saved page appears at once. A stored index of 2
        // or more fails the check below and leaves the pager on page 0.
        int pageIndex = AppUtil.getLastRecordsPage(getContext());
        Log.w(TAG, "init: pageIndex " + pageIndex);
        if (pageIndex < stateAdapter.getItemCount()) {
            binding.pager2.setCurrentItem(pageIndex, false);
        }

        // Set only after the restore above, so restoring the page does not write the same value
        // back to storage.
        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the TabLayout itself, and stores it as the page to
                // restore next time.
                int position = binding.tabs.getSelectedTabPosition();
                Log.w(TAG, "onTabSelected: cacheLastRecordsPage " + position);
                AppUtil.cacheLastRecordsPage(getContext(), position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isResumed()) {
                return;
            }
        }
    };
}
