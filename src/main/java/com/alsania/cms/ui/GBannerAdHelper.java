/*
 * Shows an adaptive AdMob banner in a container view and keeps it going. Each page type has three
 * ad unit IDs, and the helper steps through them in a ring, moving to the next unit on every
 * construction and every retry. The last unit tried is stored per page type in default shared
 * preferences, so the next helper for that page starts after it. A main-thread Handler drives two
 * timed actions, a reload three minutes after an impression and a retry after a load failure, and
 * both go through loadBanner. Call release when the owning screen goes away to stop the timers and
 * destroy the banner.
 */
package com.alsania.cms.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.alsania.cms.DetailsActivity;
import com.alsania.cms.MyApplication;
import com.alsania.cms.PlayerActivity;

public class GBannerAdHelper {
    private static final String TAG = "GBannerAdHelper";
    /**
     * Page type constants select which ID array getAdUnit and retryLoadNextAd use; any value
     * outside 0 to 5 falls back to the detail IDs.
     */
    public static final int PAGE_VIDEO_LIST = 0;
    private static final String[] VIDEO_LIST_ADS_UNIT = {"YOUR_VIDEO_LIST_AD_UNIT_ID_1", "YOUR_VIDEO_LIST_AD_UNIT_ID_2", "YOUR_VIDEO_LIST_AD_UNIT_ID_3"};
    public static final int PAGE_TYPE_SEARCH = 1;
    private static final String[] SEARCH_ADS_UNIT = {"YOUR_SEARCH_AD_UNIT_ID_1", "YOUR_SEARCH_AD_UNIT_ID_2", "YOUR_SEARCH_AD_UNIT_ID_3"};

    public static final int PAGE_TYPE_FAVOR = 2;
    private static final String[] FAVOR_ADS_UNIT = {"YOUR_FAVOR_AD_UNIT_ID_1", "YOUR_FAVOR_AD_UNIT_ID_2", "YOUR_FAVOR_AD_UNIT_ID_3"};

    public static final int PAGE_TYPE_DOWNLOAD = 3;
    private static final String[] DOWNLOAD_ADS_UNIT = {"YOUR_DOWNLOAD_AD_UNIT_ID_1", "YOUR_DOWNLOAD_AD_UNIT_ID_2", "YOUR_DOWNLOAD_AD_UNIT_ID_3"};

    public static final int PAGE_TYPE_PLAYER = 4;
    private static final String[] PLAYER_ADS_UNIT = {"YOUR_PLAYER_AD_UNIT_ID_1", "YOUR_PLAYER_AD_UNIT_ID_2", "YOUR_PLAYER_AD_UNIT_ID_3"};

    public static final int PAGE_TYPE_DETAIL = 5;
    private static final String[] DETAIL_ADS_UNIT = {"YOUR_DETAIL_AD_UNIT_ID_1", "YOUR_DETAIL_AD_UNIT_ID_2", "YOUR_DETAIL_AD_UNIT_ID_3"};


    private int pageType;
    private Activity owner;
    private ViewGroup adContainerView;
    private AdView adView;

    /**
     * Message codes for handler; DURATION_REFRESH_AD is 180000 ms, three minutes.
     */
    private final int MSG_REFRESH_AD = 1;
    private final long DURATION_REFRESH_AD = 3 * 60 * 1000;

    private final int MSG_RETRY_NEXT_AD = 2;
    /**
     * retryCount counts handled retry messages and sets the delay chosen in onAdFailedToLoad;
     * adIndex is the position of the current unit in this page's ID array.
     */
    private int retryCount = 0;
    private int adIndex = 0;
    /**
     * Runs on the main looper, so loads started from timers happen on the UI thread like the first
     * one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_AD:
                    loadBanner();
                    // Removing before resending leaves exactly one refresh pending at this point,
                    // three minutes from now.
                    this.removeMessages(MSG_REFRESH_AD);
                    this.sendEmptyMessageDelayed(MSG_REFRESH_AD, DURATION_REFRESH_AD);
                    break;
                case MSG_RETRY_NEXT_AD:
                    // The count goes up before the retry load, so that load's failure callback
                    // sees how many retries have run.
                    retryCount++;
                    retryLoadNextAd();
                    break;

            }
        }
    };

    private static void cacheAdIndex(int pageType, int index) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor editor = pref.edit();
        // The key is "ad.page" plus the page type, e.g. "ad.page4" for the player page.
        editor.putInt("ad.page" + pageType, index);
        editor.apply();
    }

    private static int getAdIndex(int pageType) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // Returns -1 when nothing is stored, which retryLoadNextAd turns into 0 before the first
        // load.
        return pref.getInt("ad.page" + pageType, -1);
    }

    public GBannerAdHelper (Activity owner, ViewGroup adContainerView) {
        pageType = 0;
        adIndex = 0;
        retryCount = 0;

        // DetailsActivity and PlayerActivity pick their page types; any other activity gets 0, the
        // video list type.
        int type = 0;
        if (owner instanceof DetailsActivity) {
            type = PAGE_TYPE_DETAIL;
        } else if (owner instanceof PlayerActivity) {
            type = PAGE_TYPE_PLAYER;
        }

        init(owner, adContainerView, type);
    }

    public GBannerAdHelper (Activity owner, ViewGroup adContainerView, int pageType) {
        // These resets are overwritten at once by init.
        this.pageType = 0;
        adIndex = 0;
        retryCount = 0;

        init(owner, adContainerView, pageType);
    }

    private void init(Activity owner, ViewGroup adContainerView, int pageType) {
        this.pageType = pageType;

        this.owner = owner;
        this.adContainerView = adContainerView;

        adIndex = getAdIndex(pageType);
        // Advances from the stored index right away, e.g. stored 1 loads unit 2, and stored 2
        // wraps to unit 0 in a three-entry array.
        retryLoadNextAd();
    }

    /**
     * adIndex must lie within the array; retryLoadNextAd keeps it between 0 and length minus one.
     */
    private String getAdUnit() {
        switch (pageType) {
            case PAGE_VIDEO_LIST -> {
                return VIDEO_LIST_ADS_UNIT[adIndex];
            }
            case PAGE_TYPE_SEARCH -> {
                return SEARCH_ADS_UNIT[adIndex];
            }
            case PAGE_TYPE_DOWNLOAD -> {
                return DOWNLOAD_ADS_UNIT[adIndex];
            }
            case PAGE_TYPE_PLAYER -> {
                return PLAYER_ADS_UNIT[adIndex];
            }
            case PAGE_TYPE_DETAIL -> {
                return DETAIL_ADS_UNIT[adIndex];
            }
            case PAGE_TYPE_FAVOR -> {
                return FAVOR_ADS_UNIT[adIndex];
            }
            default -> {
                return DETAIL_ADS_UNIT[adIndex];
            }
        }
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = owner.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size call expects: a 1080-pixel width at
        // density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(owner, adWidth);
    }

    private void loadBanner() {
        if (owner == null) {
            return;
        }
        // Storing before the request means the next helper skips this unit whether or not this
        // load succeeds.
        cacheAdIndex(pageType, adIndex);
        String adUnitId = getAdUnit();
        Log.d(TAG, "loadBanner: " + adUnitId + " pageType: " + pageType);

        // The banner this one replaces is destroyed, so its content and listener stop.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(owner);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(getAdSize());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.w(TAG, "onAdFailedToLoad : " + adError + " page: " + pageType + " retryCount: " + retryCount);

                // Retries come in bursts: with retryCount at 0, 1 or 2 the next unit is tried
                // after 2 seconds, and once three retries have run the count resets and the wait
                // is 60 seconds, after which the handler sets the count back to 1.
                if (retryCount >= 3 || handler == null) {
                    retryCount = 0;
                    handler.removeMessages(MSG_RETRY_NEXT_AD);
                    handler.sendEmptyMessageDelayed(MSG_RETRY_NEXT_AD, 60000); //1分钟之后重试
                } else {
                    handler.removeMessages(MSG_RETRY_NEXT_AD);
                    handler.sendEmptyMessageDelayed(MSG_RETRY_NEXT_AD, 2000); //2秒后重试
                }
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d(TAG, "onAdImpression(展示): ");
                // Schedules a reload three minutes after the banner is shown; that reload keeps
                // the same ad unit.
                handler.sendEmptyMessageDelayed(MSG_REFRESH_AD, DURATION_REFRESH_AD);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "onAdOpened");
            }
        });

        // The container holds only the current banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void retryLoadNextAd() {
        switch (pageType) {
            case PAGE_VIDEO_LIST -> {
                // Ring step: with three IDs, index -1 becomes 0, 0 becomes 1, 1 becomes 2 and 2
                // becomes 0.
                adIndex = VIDEO_LIST_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            case PAGE_TYPE_SEARCH -> {
                adIndex = SEARCH_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            case PAGE_TYPE_DOWNLOAD -> {
                adIndex = DOWNLOAD_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            case PAGE_TYPE_PLAYER -> {
                adIndex = PLAYER_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            case PAGE_TYPE_DETAIL -> {
                adIndex = DETAIL_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            case PAGE_TYPE_FAVOR -> {
                adIndex = FAVOR_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
            default -> {
                adIndex = DETAIL_ADS_UNIT.length > adIndex + 1 ? adIndex + 1 : 0;
            }
        }

        loadBanner();
    }

    /**
     * Removes pending refresh and retry messages, destroys the banner and drops the activity and
     * container references, so no further banner is built.
     */
    public void release() {
        Log.d(TAG, "release: ");
        handler.removeMessages(MSG_REFRESH_AD);
        handler.removeMessages(MSG_RETRY_NEXT_AD);
        owner = null;
        if (adContainerView != null) {
            adContainerView.removeAllViews();
            adContainerView = null;
        }

        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }
}
