/*
 * Shows a two-tab pager of finished and in-progress downloads above a banner ad, and listens for
 * two local broadcasts while resumed. The view is inflated through view binding, and onViewCreated
 * then wires in order the ad helper, the pager adapter, the starting page and the tab titles. The
 * starting page comes from an extra on the host activity's intent, which is blanked after reading
 * so it takes effect once. The receiver is registered in onResume and unregistered in onPause, so
 * it only gets broadcasts while the fragment is in the foreground.
 */
package com.alsania.cms.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.alsania.cms.databinding.FragmentDownloadRootBinding;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.GFirebaseEventUtil;

public class DownloadFragment extends Fragment {
    /**
     * Both action strings go into the IntentFilter built in onResume and are matched again in the
     * receiver.
     */
    public static final String ACTION_SHOW_DELETE_AD = "com.tk.delete.ad";
    public static final String ACTION_PLAY_M3U8 = "com.tk.play.m3u8";
    private static final String TAG = "DownloadFragment";
    /**
     * The array length sets the page count, and its order must match the adapter's positions:
     * index 0 is the completed tab and index 1 the downloading tab.
     */
    private final int[] tabTitles =
            {R.string.tab_download_complete, R.string.tab_downloading};
    private FragmentDownloadRootBinding binding;
    private GBannerAdHelper gAdHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDownloadRootBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The helper holds the ad container view from the binding, so it is released before that
        // view goes away.
        if (gAdHelper != null) {
            gAdHelper.release();
            gAdHelper = null;
        }
        super.onDestroyView();
        // The binding is dropped after the view is destroyed; binding fields must not be touched
        // again until onCreateView runs.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the registration made in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY_M3U8);
        filter.addAction(ACTION_SHOW_DELETE_AD);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GFirebaseEventUtil.logScreenEvent("下载");
        // The helper is created fresh for each view, and onDestroyView releases it.
        gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_TYPE_DOWNLOAD);
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Position 0 is the completed list; every other position, which here can only be
                // 1, is the in-progress list.
                if (position == 0) {
                    return DownloadedFragment.newInstance();
                } else {
                    return DownloadingFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        };
        binding.pager2.setAdapter(pagerAdapter);

        String page = getActivity().getIntent().getStringExtra(NotificationUtils.KEY_PAGE);
        // Blanking the extra means a later view rebuild on the same activity opens on tab 0
        // instead of jumping back to the downloading tab.
        getActivity().getIntent().putExtra(NotificationUtils.KEY_PAGE, "");
        // Calling equals on the constant lets a missing or blank extra fall through to tab 0.
        if (NotificationUtils.PAGE_DOWNLOADING.equals(page)) {
            binding.pager2.setCurrentItem(1);
        } else {
            binding.pager2.setCurrentItem(0);
        }
        // The mediator is attached after the adapter is set, and each tab takes its title from
        // tabTitles at the same position.
        new TabLayoutMediator(binding.tabs, binding.pager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles[position]);
                    }
                }).attach();
    }

    // Both broadcasts are received but currently trigger no action.
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_PLAY_M3U8.equals(action)) {
            } else if (ACTION_SHOW_DELETE_AD.equals(action)) {
            }
        }
    };
}
