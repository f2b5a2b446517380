/*
 * Builds the home screen: a tab strip over a ViewPager2 whose first page shows all videos and
 * whose other pages each show one video type. When the view is created it asks the VideoViewModel
 * to load the types; each time that data changes, the type list is read from DbProxy, filtered,
 * and initPager2 rebuilds the pager adapter and tabs from it. The last chosen tab is cached
 * through AppUtil and restored on rebuild. A banner ad is kept in portrait only, and a local
 * broadcast or the back button can remove the search fragment.
 */
package com.alsania.cms.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alsania.cms.R;
import com.alsania.cms.SearchActivity;
import com.alsania.cms.databinding.FragmentHomeBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.VideoViewModel;
import com.alsania.cms.utils.AppUtil;
import com.alsania.cms.utils.NetworkUtils;
import com.alsania.network.response.RVodTypeResp;
import com.alsania.network.response.VideoTypeData;

import java.util.Iterator;
import java.util.List;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private FragmentHomeBinding binding;
    private VideoViewModel viewModel;

    private List<VideoTypeData> typeTabs;
    private FragmentStateAdapter adapter;

    public static final String SEARCH_KEY = "key";
    public static final String ACTION_SPECIAL_COMMAND = "tk.command";
    /**
     * Local broadcast action that makes this fragment call hideSearch; the receiver is registered
     * in onViewCreated and unregistered in onDestroyView.
     */
    public static final String ACTION_HIDE_SEARCH = "hide.search";

    /**
     * Created disabled, so back presses reach the default handling until it is enabled; while
     * enabled, back closes the search fragment instead.
     */
    private final OnBackPressedCallback onBackCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            hideSearch();
        }
    };

    /**
     * Returns true only if a fragment was found in the activity's R.id.search container and
     * removed; with no activity or no such fragment nothing changes and it returns false.
     */
    private boolean hideSearch() {
        if (getActivity() == null)
            return false;

        Fragment f = getActivity().getSupportFragmentManager().findFragmentById(R.id.search);
        if (f!=null){
            // Turned off before removal so the next back press is no longer taken by this callback
            // once search is gone.
            onBackCallback.setEnabled(false);

            getActivity().getSupportFragmentManager().beginTransaction().remove(f).commit();
            return true;
        }
        return false;
    }

    private void showSearch() {
        SearchActivity.show(getContext());
    }

    private GBannerAdHelper gAdHelper;

    /**
     * Called on every change of the types data, so each call replaces the adapter, the tab
     * mediator and the tab listener with ones built from the current typeTabs.
     */
    private void initPager2() {

        adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 is the all-videos page with type id 0; any later page p maps to
                // typeTabs[p - 1], so with tabs [A, B] page 2 shows B.tid.
                if (position == 0) //首页
                    return HomeSubPageFragment.newInstance(viewModel, (short) 0);
                else {
                    VideoTypeData data = typeTabs.get(position - 1);
                    return HomeSubPageFragment.newInstance(viewModel, data.tid);
                }
            }

            @Override
            public int getItemCount() {
                // One more than the type count because of the fixed first page; before types load
                // there is only that page.
                if (typeTabs != null)
                    return typeTabs.size() + 1;

                return 1;
            }
        };

        binding.pager2.setAdapter(adapter);
        // A cached page is restored only if it still exists: with 3 types (4 pages) a cached 5 is
        // ignored and the pager stays on page 0.
        int lastPage = AppUtil.getLastViewHomePage(getContext());
        if (lastPage < adapter.getItemCount())
            binding.pager2.setCurrentItem(lastPage, false);

        // Tab titles use the same offset as createFragment: tab 0 gets the fixed label, tab p the
        // name of typeTabs[p - 1].
        new TabLayoutMediator(binding.tab, binding.pager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0)//首页
                    tab.setText("首页");
                else {
                    VideoTypeData data = typeTabs.get(position - 1);
                    tab.setText(data.tname);
                }
            }
        }).attach();

        // Jumps the pager to the tapped tab without animation and stores that position so the next
        // rebuild or visit opens on it.
        binding.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = binding.tab.getSelectedTabPosition();
                binding.pager2.setCurrentItem(position, false);

                AppUtil.cacheLastHomePage(getContext(), position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onGoSearchClick(View view) {
        showSearch();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration cfg = getResources().getConfiguration();
        // The banner is shown only in portrait. Any change releases the old one first.
        if (gAdHelper != null)
            gAdHelper.release();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_VIDEO_LIST);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to this fragment; the same instance is handed to every sub page through
        // newInstance.
        viewModel =
                new ViewModelProvider(this).get(VideoViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // The banner belongs to the view's ad container, so it is released along with the view.
        if (gAdHelper != null)
            gAdHelper.release();

        // Pairs with the registration in onViewCreated; without it the receiver could still call
        // hideSearch after the view is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);

        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so the no-network notice follows the current connection when the
        // user returns.
        binding.noNetwork.setVisibility(NetworkUtils.hasNetwork(getContext()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Configuration cfg = getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_VIDEO_LIST);
        }

        // The response itself is not read; the list comes from DbProxy, and a null list shows an
        // error toast and leaves the pager unbuilt.
        viewModel.getTypesData().observe(getViewLifecycleOwner(), new Observer<RVodTypeResp>() {
            @Override
            public void onChanged(RVodTypeResp resp) {
                typeTabs = DbProxy.getInstance().getHomeVideoTypeDataList();
                if (typeTabs == null) {
                    Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // When AppUtil.isCnLineOn() is false, the type whose name equals the fixed
                    // sports label is dropped from the tabs.
                    if (!AppUtil.isCnLineOn()) {
                        //移除掉体育类
                        for (VideoTypeData tp : typeTabs) {
                            if (tp.tname.equals("体育")) {
                                typeTabs.remove(tp);
                                // Leaving the loop right after remove keeps the for-each iterator
                                // from advancing over a changed list, which would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    }
                }

                initPager2();
            }
        });

        // The observer above is already attached, so the result of this request rebuilds the
        // pager.
        viewModel.loadTypes();//拉取类型标签

        binding.goSearch.setOnClickListener(this::onGoSearchClick);
        // Tied to the view lifecycle, so the callback is removed automatically when the view is
        // destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackCallback);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HIDE_SEARCH);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (ACTION_HIDE_SEARCH.equals(intent.getAction())) {
                hideSearch();
            }

        }
    };
}
