/*
 * Plays the video held in the static sCurrentVideoHelper, which each play() overload sets just
 * before starting this activity. onCreate picks SkitPlayerFragment locked to portrait when DbProxy
 * marks the type as a skit, else PlayerFragment with free orientation, and a local broadcast
 * receiver hides or shows the back bar. When opened from a download with a "url" extra whose
 * history is more than ten minutes old, it fetches details again and, if the URL is still listed,
 * updates the helper and history and repaints the PlayerFragment.
 */
package com.alsania.cms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsania.cms.databinding.ActivityPlayer2Binding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.db.DownloadHistory;
import com.alsania.cms.ui.VideoViewModel;
import com.alsania.cms.ui.player.PlayerFragment;
import com.alsania.cms.ui.player.SkitPlayerFragment;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.VideoData;

public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity";
    public static final String ACTION_HIDE_BACK = "action.back_hide";
    public static final String ACTION_SHOW_BACK = "action.back_show";
    /**
     * Shared by the static play methods and the running activity; it must be set before
     * startActivity so onCreate finds it, and the fragment is given this same object.
     */
    private static CurrentVideoHelper sCurrentVideoHelper;
    private ActivityPlayer2Binding binding;
    private VideoViewModel viewModel;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hide requests are ignored in portrait, so the back bar stays visible there; show
            // requests are always applied.
            if (ACTION_HIDE_BACK.equals(intent.getAction())) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return;
                }
                binding.backContainer.setVisibility(View.GONE);
            } else if (ACTION_SHOW_BACK.equals(intent.getAction())) {
                binding.backContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation the back bar is shown in portrait and hidden in landscape, matching the
        // receiver's rule.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.backContainer.setVisibility(View.VISIBLE);
        } else {
            binding.backContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPlayer2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Fragment fragment;
        // Without a helper or its video there is nothing to play, so the screen closes.
        if (sCurrentVideoHelper == null || sCurrentVideoHelper.getVideoData() == null) {
            finish();
            return;
        } else if (DbProxy.getInstance().isSkit(sCurrentVideoHelper.getVideoData().tid)) {
            fragment = SkitPlayerFragment.newInstance(sCurrentVideoHelper);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            fragment = PlayerFragment.newInstance(sCurrentVideoHelper);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        binding.back.setOnClickListener(this::onBackClick);
        binding.title.setText(sCurrentVideoHelper.getVideoData().vName);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HIDE_BACK);
        intentFilter.addAction(ACTION_SHOW_BACK);

        // Registered only on this path; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // Only the download overload of play sets "url"; other launches stop here.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadHistory history = DbProxy.getInstance().getDownloadHistory(url);
        if (history == null) {
            Log.i(TAG, "No DownloadHistory  ");
            return;
        }
        // 600,000 ms: history updated 15 minutes ago gives 900,000 > 600,000 and triggers a fetch,
        // while 5 minutes ago skips it.
        long tenMinutes = 10 * 60 * 1000;
        if (System.currentTimeMillis() - history.updateTime > tenMinutes) {
            viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
            viewModel.getVideoDetailData().observe(this, new Observer<RVodDetailsResp>() {
                @Override
                public void onChanged(RVodDetailsResp resp) {
                    if (resp.getCode() == 0 && resp.getData() != null) {
                        // Updates only when the fetched play URLs still contain the downloaded
                        // URL.
                        if (resp.getData().playUrls != null && resp.getData().playUrls.contains(url)) {
                            sCurrentVideoHelper.setVideoData(resp.getData());
                            sCurrentVideoHelper.setPlayIndex(url);
                            DbProxy.getInstance().addOrUpdateDownloadHistory(sCurrentVideoHelper.getVideoData(), url);
                            // The cast is made only for non-skit types, since skit types are shown
                            // in SkitPlayerFragment.
                            if (!DbProxy.getInstance().isSkit(sCurrentVideoHelper.getVideoData().tid)) {
                                ((PlayerFragment) fragment).refreshDataUI();
                            }
                        }
                    }
                }
            });
            // Looks the video up by vId; the reply arrives through the observer above.
            viewModel.details(sCurrentVideoHelper.getVideoData().vId);
        } else {
            Log.i(TAG, "DownloadHistory already in 10 min.");
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * This overload also records the video as watched after starting the player.
     */
    public static void play(Activity activity, @NonNull CurrentVideoHelper helper) {
        sCurrentVideoHelper = helper;
        activity.startActivity(new Intent(activity, PlayerActivity.class));
        DbProxy.getInstance().watch(sCurrentVideoHelper.getVideoData());
    }

    /**
     * Starts with a new helper and no "url" extra, and records no watch.
     */
    public static void play(AppCompatActivity activity, @NonNull VideoData videoData) {
        sCurrentVideoHelper = CurrentVideoHelper.newInstance(videoData);
        activity.startActivity(new Intent(activity, PlayerActivity.class));
    }

    /**
     * Rebuilds the video from its stored download history, points the play index at the item's
     * URL, and passes that URL so onCreate can refresh a stale history.
     */
    public static void play(Activity activity, @NonNull VideoTaskItem item) {
        DownloadHistory history = DbProxy.getInstance().getDownloadHistory(item);
        sCurrentVideoHelper = CurrentVideoHelper.newInstance(DownloadHistory.toVideoData(history));
        sCurrentVideoHelper.setPlayIndex(item.getUrl());

        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("url", item.getUrl());
        activity.startActivity(intent);
    }

    public static CurrentVideoHelper getCurrentVideoHelper() {
        return sCurrentVideoHelper;
    }
}
