/*
 * Runs keyword searches through a VideoViewModel and shows the results in a paged video list,
 * alongside a list of past keywords stored through AppUtil. A search starts from the keyboard's
 * search or go action or from a tapped history entry. doSearch saves the keyword, requests page 0
 * and empties the list. Each response arriving through getSearchData is appended, and scrolling
 * near the end asks for the next page of the same keyword. A local broadcast about favourite
 * changes redraws the results, and in portrait a banner ad is shown and rebuilt after rotation.
 */
package com.alsania.cms.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alsania.cms.adapter.AbsFootLoadingListener;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.adapter.SearchHistoriesAdapter;
import com.alsania.cms.adapter.SimpleVideoAdapter2;
import com.alsania.cms.databinding.FragmentSearchBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.ui.VideoViewModel;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.RVodListResp;

import java.util.List;

public class SearchFragment extends Fragment {
    private static final String TAG = "SearchFragment";

    private FragmentSearchBinding binding;
    private VideoViewModel viewModel;
    private SimpleVideoAdapter2 adapter;

    private GBannerAdHelper gAdHelper;

    /**
     * Reused by the scroll loader to fetch later pages, so every page request in one list belongs
     * to the keyword that started it.
     */
    private String curSearchKey;
    /**
     * Cached copy of the stored keywords; it is re-read from AppUtil after every add or clear.
     */
    private List<String> historyKeys;
    private SearchHistoriesAdapter historiesAdapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The result grid gets a layout manager built for the new orientation.
        binding.searchResult.setLayoutManager(SimpleVideoAdapter2.createLayoutManager(getContext(), newConfig.orientation, adapter));
        // Any existing banner is released, and a new one is created only in portrait, so landscape
        // shows no banner.
        if (gAdHelper != null) {
            gAdHelper.release();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_VIDEO_LIST);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the search LiveData and its results last as long as the
        // fragment does.
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (gAdHelper != null) {
            gAdHelper.release();
        }
        // Pairs with the registration made in onViewCreated.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // hideSoftInput also hides the history panel, so leaving the screen closes both the
        // keyboard and the panel.
        hideSoftInput(binding.searchInput.getWindowToken());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs a screen view under a fixed screen name each time the view is created.
        GFirebaseEventUtil.logScreenEvent("搜索");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer, GBannerAdHelper.PAGE_TYPE_SEARCH);
        }
        viewModel.getSearchData().observe(getViewLifecycleOwner(), new Observer<RVodListResp>() {
            @Override
            public void onChanged(RVodListResp rVodListResp) {
                // Results are added only when the code is 0 and the page is non-empty; the
                // reported total is stored on the adapter before the page is appended.
                if (rVodListResp.getCode() == 0) {
                    if (rVodListResp.getData() != null && !rVodListResp.getData().isEmpty()) {
                        adapter.setTotalDataCount(rVodListResp.getTotal());
                        adapter.addData(rVodListResp.getData());
                    }
                }
                // The no-results notice follows the adapter's item count whatever the response
                // was, including a failed response.
                if (adapter.getItemCount() > 0) {
                    binding.searchResultInfo.setVisibility(View.GONE);
                } else {
                    binding.searchResultInfo.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input returns false, so the action is left unhandled
                // and no search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                    String keyword = binding.searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return false;
                    }
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });
        // Tapping the input opens the history panel with keywords freshly read from storage.
        binding.searchInput.setOnClickListener(v -> showHistory(v));
        historyKeys = AppUtil.getSearchKeys(getContext());
        binding.historyClear.setOnClickListener(v -> clearSearchHistory(v));
        historiesAdapter = new SearchHistoriesAdapter();
        historiesAdapter.setData(historyKeys);
        historiesAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                doSearch(historiesAdapter.getItem(position));
            }
        });
        binding.histories.setAdapter(historiesAdapter);
        binding.histories.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The empty-history hint is shown only when no keywords are stored.
        binding.emptyHistory.setVisibility(historiesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        adapter = new SimpleVideoAdapter2();
        binding.searchResult.setAdapter(adapter);
        binding.searchResult.setLayoutManager(SimpleVideoAdapter2.createLayoutManager(getContext(), getResources().getConfiguration().orientation, adapter));
        binding.searchResult.addOnScrollListener(new AbsFootLoadingListener() {
            @Override
            public void onLoading(int countItem, int lastItem) {
                // No next page is requested before any results exist, and because a new search
                // empties the list, this also waits for page 0 to arrive.
                if (adapter.getItemCount() <= 0) {
                    return;
                }
                viewModel.doSearch(curSearchKey, adapter.getNextPageIndex());
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(DbProxy.ACTION_DB_FAVOR_CHANGED);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
    }

    private void doSearch(String keyword) {
        // Null keywords are ignored; empty strings are not filtered here, but the editor path
        // already rejects blank input.
        if (keyword == null) {
            return;
        }
        curSearchKey = keyword;
        // The keyword is stored first and the cache re-read, so the next time the history panel
        // opens it includes this search.
        AppUtil.addSearchKey(getContext(), curSearchKey);
        historyKeys = AppUtil.getSearchKeys(getContext());
        viewModel.doSearch(curSearchKey, 0);
        // Clear the previous results before the first page arrives
        adapter.setData(0, null);
        // The input is cleared and focus moved to the root view before the keyboard is hidden.
        binding.searchInput.setText("");
        binding.searchInput.getRootView().requestFocus();
        hideSoftInput(binding.searchInput.getWindowToken());
        binding.historiesContainer.setVisibility(View.GONE);
    }

    private void hideSoftInput(IBinder windowToken) {
        // The token is null when the input is not attached to a window; then neither the keyboard
        // nor the history panel is changed.
        if (windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        binding.historiesContainer.setVisibility(View.GONE);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Redraws every result row after a favourites change in the database; the null check
            // covers a broadcast arriving while no adapter exists.
            if (DbProxy.ACTION_DB_FAVOR_CHANGED.equals(action)) {
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void showHistory(@NonNull View v) {
        binding.historiesContainer.setVisibility(View.VISIBLE);
        historyKeys = AppUtil.getSearchKeys(getContext());
        historiesAdapter.setData(historyKeys);
        binding.emptyHistory.setVisibility(historiesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the stored keywords and then re-reads them, so the panel and the empty hint show
     * whatever the store returns afterwards.
     */
    private void clearSearchHistory(View v) {
        AppUtil.clearSearchKeys(getContext());
        historyKeys = AppUtil.getSearchKeys(getContext());
        historiesAdapter.setData(historyKeys);
        binding.emptyHistory.setVisibility(historiesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
