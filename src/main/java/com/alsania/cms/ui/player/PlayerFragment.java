/*
 * Plays one episode of a VideoData through a CommonPlayer drawn onto a TextureView, with a
 * touch-driven controller overlay, speed, orientation and favourite buttons, and a horizontal
 * episode list grouped under line tabs. onViewCreated wires every listener and ends with
 * initPlayer, which builds a player for CurrentVideoHelper's current URL and prepares it
 * asynchronously. onPrepared records the duration and starts playback, and from then on a
 * self-reposting MSG_UPDATE_PROGRESS message on weakHandler refreshes the times and seekbar every
 * second. Completion, an error near the end, or under 20 ms of remaining time goes through
 * autoPlayNext, which releases the player, advances the helper and calls initPlayer again.
 * mPlayer, mSurface and mTotalDuration are shared by all these callbacks, and the player follows
 * the fragment lifecycle: onResume starts it, onPause pauses it and onDestroyView releases it.
 */
package com.alsania.cms.ui.player;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jeffmony.playersdk.CommonPlayer;
import com.jeffmony.playersdk.IPlayer;
import com.jeffmony.playersdk.PlayerType;
import com.jeffmony.playersdk.WeakHandler;
import com.jeffmony.playersdk.utils.ScreenUtils;
import com.jeffmony.playersdk.utils.Utility;
import com.alsania.cms.CurrentVideoHelper;
import com.alsania.cms.DetailsActivity;
import com.alsania.cms.PlayerActivity;
import com.alsania.cms.R;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.adapter.VideoListAdapter;
import com.alsania.cms.adapter.VideoUrlInfo;
import com.alsania.cms.databinding.FragmentPlayerBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.VideoData;

import java.util.ArrayList;

/**
 * Holds at most one CommonPlayer in mPlayer; every path that switches episode calls releasePlayer
 * before initPlayer, so the old instance and its pending progress messages are dropped first.
 */
public class PlayerFragment extends Fragment {
    private static final String TAG = "PlayerFragment";
    /**
     * Milliseconds between two progress refreshes while playing.
     */
    private static final int INTERVAL = 1000;
    /**
     * Seekbar scale: a position of 30000 ms in a 120000 ms video maps to 250 of 1000.
     */
    private static final int MAX_PROGRESS = 1000;
    /**
     * Playback rates indexed by speedIdx; index 1 (1.0x) is the default until onViewCreated loads
     * the cached index.
     */
    private static final float[] SPEEDS = new float[]{0.75f, 1.f, 1.5f, 2.f};
    private int speedIdx = 1;
    private GBannerAdHelper gAdHelper;
    private VideoData data;
    private CurrentVideoHelper currentVideoHelper;

    /**
     * Position in ms where playback failed, set by the error listener; onPrepared seeks just past
     * it and resets it to 0, so 0 means no pending resume.
     */
    private long mErrorDurationPos = 0;

    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_PROGRESS_HIDE = 5;
    private static final int MSG_REFRESH_VIDEO_LIST = 6;

    /**
     * Delay in ms after a touch or seek before the controller overlay hides again.
     */
    private static final long PROGRESS_HIDE_DURATION = 2000;
    private CommonPlayer mPlayer;
    private Surface mSurface;
    private FragmentPlayerBinding binding;

    /**
     * The last reported video size is kept so onConfigurationChanged can refit the view after
     * rotation.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Set in onPrepared; clamps forward seeks and scales the seekbar and remaining time.
     */
    private long mTotalDuration;
    /**
     * Jump size in ms for a double tap, 16 seconds either way.
     */
    private final long FAST_DURATION_DOWN = 16000;
    /**
     * Milliseconds seeked per pixel of horizontal drag; onPrepared recomputes it as duration over
     * view width, e.g. 3600000 ms over 1080 px gives 3333 ms per pixel.
     */
    private long fastDurationMove = 2000;

    /**
     * 0 follows the sensor, 1 forces landscape, 2 forces portrait; orientationClick cycles through
     * them.
     */
    private int orientationIdx = 0;

    private VideoListAdapter adapter;

    /**
     * Runs the fragment's timed UI work: the progress loop, hiding the controller, and refreshing
     * the episode list after a download starts.
     */
    private final WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS: {
                    // updateVideoProgress reposts this message itself, so a single send keeps the
                    // loop running until pause or release removes it.
                    updateVideoProgress();
                    break;
                }
                case MSG_PROGRESS_HIDE: {
                    // Hiding swaps the controller for the one-line remaining-time label; a touch
                    // down on the video reverses this.
                    showBack(false);
                    binding.videoController.setVisibility(View.INVISIBLE);
                    binding.remainingTime.setVisibility(View.VISIBLE);
                    break;
                }
                case MSG_REFRESH_VIDEO_LIST: {
                    // Redraws the list so an episode whose download just started shows its new
                    // state.
                    adapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    });
    private final IPlayer.OnPreparedListener mPrepareListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IPlayer mp) {
            // Skips the callback when the player was released before preparation finished.
            if (mPlayer == null) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            binding.videoStateBtn.setClickable(true);
            mTotalDuration = mPlayer.getDuration();
            // Integer division: a video shorter in ms than the view is wide in pixels yields 0,
            // and drag seeking then moves nothing.
            fastDurationMove = mTotalDuration / binding.videoView.getWidth();
            // startPlayer only starts while the fragment is resumed; if preparation finishes in
            // the background, onResume starts playback later.
            startPlayer();

            if (mErrorDurationPos > 0) {
                // 恢复到出错位置之后600ms处
                mPlayer.seekTo(mErrorDurationPos + 600);
                mErrorDurationPos = 0;
                Log.d(TAG, "onPrepared: seed to error position");
            }
        }

    };

    private final IPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new IPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IPlayer mp, int width, int height,
                                               int rotation, float widthScaleRatio, float heightScaleRatio) {
                    // Stored so a later rotation can refit using the same size.
                    videoWidth = width;
                    videoHeight = height;
                    updateVideoLayout(videoWidth, videoHeight);
                }
            };

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
            Log.w(TAG, "onSurfaceTextureAvailable: " + data.vName + "  " + width + "/" + height);
            //Surface生命周期和TextureView绑定 主线程中实例化
            mSurface = new Surface(surface);
            if (mPlayer != null) {
                mPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The surface made from the texture is released here, and true lets TextureView
            // release the texture itself after this callback.
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mPlayer != null) {
                // Stops the progress loop so it does not move the thumb under the user's finger,
                // and keeps the controller from hiding mid-drag.
                weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
                weakHandler.removeMessages(MSG_PROGRESS_HIDE);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayer != null) {
                // Converts seekbar units back to ms: 500 of 1000 on a 600000 ms video seeks to
                // 300000.
                float seekProgress = seekBar.getProgress();
                float videoProgress = seekProgress * 1.0f / MAX_PROGRESS;
                long seekPosition = (long) (videoProgress * mTotalDuration);
                mPlayer.seekTo(seekPosition);

                // Restarts the progress loop at once and schedules the controller to hide.
                weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
            }
        }
    };

    /**
     * Releases first so the finished player stops posting progress; if the helper reports no next
     * episode the fragment is left without a player.
     */
    private void autoPlayNext() {
        releasePlayer();
        boolean hasNext = currentVideoHelper.autoToNextPlayVideo();
        if (hasNext) {
            adapter.setPlayingIndex(currentVideoHelper.getPlayingVideoIndex());
            // The list is only scrolled when the selected tab shows the line that is now playing.
            if (binding.videosContainer.tabLines.getSelectedTabPosition() == currentVideoHelper.getLineIndex()) {
                int pos = adapter.getPlayIndexPosition();
                binding.videosContainer.recyclerView.scrollToPosition(pos);
            }
            initPlayer();
        }
    }

    /**
     * Seeks back by seekDuration ms, clamped at 0, and redraws the progress immediately instead of
     * waiting for the next tick.
     */
    private void doFastBackward(long seekDuration) {
        if (mPlayer == null) {
            return;
        }
        Log.w(TAG, "doFastBackward: " + seekDuration);
        long seekPos = mPlayer.getCurrentPosition() - seekDuration;
        if (seekPos < 0) {
            seekPos = 0;
        }
        mPlayer.seekTo(seekPos);
        updateVideoProgress();
    }

    /**
     * Seeks forward by seekDuration ms, clamped at mTotalDuration, then redraws the progress
     * immediately.
     */
    private void doFastForward(long seekDuration) {
        if (mPlayer == null) {
            return;
        }
        Log.w(TAG, "doFastForward: " + seekDuration);
        long seekPos = mPlayer.getCurrentPosition() + seekDuration;
        if (seekPos > mTotalDuration) {
            seekPos = mTotalDuration;
        }
        mPlayer.seekTo(seekPos);
        updateVideoProgress();
    }

    /**
     * Builds a fresh player for the helper's current URL at the current speed; an empty URL
     * returns before any player is made, leaving mPlayer as the caller left it.
     */
    private void initPlayer() {
        String playUrl = currentVideoHelper.getCurrentPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            Log.e(TAG, "initPlayer: " + data.vName + "url is null");
            return;
        }
        mPlayer = new CommonPlayer(getContext(), PlayerType.EXO_PLAYER);
        mPlayer.setSpeed(SPEEDS[speedIdx]);
        try {
            Log.d(TAG, "initPlayer: " + data.vName + " " + playUrl);
            mPlayer.setDataSource(getContext(), Uri.parse(playUrl));
        } catch (Exception e) {
            Log.w(TAG, "initPlayer failed : " + data.vName, e);
            return;
        }
        // When the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later
        // instead.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        mPlayer.setOnPreparedListener(mPrepareListener);
        mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        // Example with a 600000 ms video: an error at 595000 is below 596000, so the player is
        // rebuilt and resumes near that point; an error at 597000 moves on to the next episode.
        mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(IPlayer mp, int what, String msg) {
                Toast.makeText(getContext(), "获取视频错误", Toast.LENGTH_SHORT).show();
                long position = mp.getCurrentPosition();
                // 距结尾4s以上时重新加载并回到出错位置，否则播放下一集
                if (position < mp.getDuration() - 4000) {
                    Log.d(TAG, "onError: " + what + "/" + msg + ", seek to error position");
                    // Kept for onPrepared, which seeks past it again once the rebuilt player is
                    // ready.
                    mErrorDurationPos = position;
                    releasePlayer();
                    initPlayer();
                    if (mPlayer != null) {
                        mPlayer.seekTo(mErrorDurationPos + 600);
                    }
                } else {
                    Log.d(TAG, "onError: " + what + "/" + msg + ", autoPlayNext()");
                    mErrorDurationPos = 0;
                    autoPlayNext();
                }
            }
        });
        // A finished episode moves on to the next one the helper provides.
        mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IPlayer mp) {
                Log.e(TAG, "onCompletion: " + data.vName);
                autoPlayNext();
            }
        });
        // Preparation continues in mPrepareListener, which starts playback.
        mPlayer.prepareAsync();
    }

    /**
     * Pauses only a playing player, stops the progress loop and shows the large play button;
     * onPause calls it.
     */
    private void pausePlayer() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_start);
            binding.videoPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress messages are removed before mPlayer is cleared because updateVideoProgress reads
     * mPlayer without a null check.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Asks the host activity by local broadcast to show or hide its back button; hiding is only
     * sent in landscape, and nothing is sent while the fragment is not resumed.
     */
    private void showBack(boolean visible) {
        if (!isResumed()) {
            return;
        }
        Intent intent = new Intent();
        if (visible) {
            intent.setAction(PlayerActivity.ACTION_SHOW_BACK);
        } else {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                return;
            intent.setAction(PlayerActivity.ACTION_HIDE_BACK);
        }
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Starts only when not already playing and the fragment is resumed, then begins the progress
     * loop and swaps the buttons to their playing state.
     */
    private void startPlayer() {
        if (mPlayer == null) {
            return;
        }
        Log.d(TAG, "startPlayer: " + data.vName + " isPlaying " + mPlayer.isPlaying() + " resumed: " + isResumed());
        if (!mPlayer.isPlaying() && isResumed()) {
            mPlayer.start();
            weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
            binding.videoPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio and centres it in the
     * container; zero or negative sizes are ignored.
     */
    private void updateVideoLayout(final int videoWidth, final int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        Log.d(TAG, "updateVideoSize: " + videoWidth + " / " + videoHeight);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        float screenRatio = screenWidth * 1.0f / screenHeight;
        float videoRatio = videoWidth * 1.0f / videoHeight;
        int resultWidth = screenWidth, resultHeight = screenHeight;

        // Example: a landscape screen 2340x1080 (ratio 2.17) with 1920x1080 video (1.78) is wider,
        // so width becomes 1920*1080/1080 = 1920 at full height; a portrait 1080x2340 screen
        // instead keeps width 1080 and gets height 1080*1080/1920 = 607.
        if (screenRatio > videoRatio) {
            resultWidth = videoWidth * screenHeight / videoHeight;
        } else {
            resultHeight = videoHeight * screenWidth / videoWidth;
        }

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(resultWidth, resultHeight);
        layoutParams.endToEnd = binding.container.getId();
        layoutParams.startToStart = binding.container.getId();
        layoutParams.topToTop = binding.container.getId();
        layoutParams.bottomToBottom = binding.container.getId();
        binding.videoView.setLayoutParams(layoutParams);

        // In portrait the controller sits below the video; in landscape it overlays the bottom of
        // the container with a 15dp margin.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.endToEnd = binding.container.getId();
            layoutParams.startToStart = binding.container.getId();
            layoutParams.topToBottom = binding.videoView.getId();
            binding.videoControllerContainer.setLayoutParams(layoutParams);
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.endToEnd = binding.container.getId();
            layoutParams.startToStart = binding.container.getId();
            layoutParams.bottomToBottom = binding.container.getId();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
            binding.videoControllerContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Refreshes times, seekbar and remaining-time label from the player position, then schedules
     * itself again after INTERVAL; mPlayer must be non-null when it runs.
     */
    private void updateVideoProgress() {
        long position = mPlayer.getCurrentPosition();
        long duration = mTotalDuration;
        binding.timeCur.setText(Utility.getVideoTimeString(position));
        binding.timeTotal.setText(Utility.getVideoTimeString(duration));
        binding.timeCur.setVisibility(View.VISIBLE);
        binding.timeTotal.setVisibility(View.VISIBLE);
        int videoProgress = (int) (position * 1.f / duration * MAX_PROGRESS);
        binding.progressSeekbar.setProgress(videoProgress);
        weakHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, INTERVAL);
        if (duration > 0) {
            long remainingDuration = duration - position;
            binding.remainingTime.setText(Utility.getVideoTimeString(remainingDuration) + " " + currentVideoHelper.getCurrentPlayVideoInfo().title);
            // Less than 20 ms left counts as the end and moves to the next episode.
            if (remainingDuration < 20) {
                autoPlayNext();
            }
        } else {
            // A duration of 0 (not known) shows only the episode title.
            binding.remainingTime.setText(currentVideoHelper.getCurrentPlayVideoInfo().title);
        }
    }

    //new instance
    public static PlayerFragment newInstance(CurrentVideoHelper currentVideoHelper) {
        // The helper goes through the constructor rather than arguments; after recreation
        // onCreateView rebuilds the helper from the saved VideoData instead.
        return new PlayerFragment(currentVideoHelper);
    }

    /**
     * Used when the system recreates the fragment; data and currentVideoHelper stay null until
     * onCreateView restores them from savedInstanceState.
     */
    public PlayerFragment() {
    }

    public PlayerFragment(CurrentVideoHelper currentVideoHelper) {
        // data is taken from the helper so both describe the same video.
        this.currentVideoHelper = currentVideoHelper;
        data = currentVideoHelper.getVideoData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refits with the last known video size; before any size is reported both are 0 and
        // nothing changes.
        updateVideoLayout(videoWidth, videoHeight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads back the VideoData stored by onSaveInstanceState and builds a new helper from
            // it alone.
            data = (VideoData) savedInstanceState.get("data");
            currentVideoHelper = CurrentVideoHelper.newInstance(data);
        }
        binding = FragmentPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The banner ad and the player are released together with the view.
        if (null != gAdHelper) {
            gAdHelper.release();
        }
        releasePlayer();
        Log.w(TAG, "onDestroyView: " + data.vName);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only if playing; onResume resumes through startPlayer.
        pausePlayer();
        Log.w(TAG, "onPause : " + data.vName);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume : " + data.vName);
        startPlayer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // VideoData is stored as a Serializable so onCreateView can rebuild the helper after
        // recreation.
        outState.putSerializable("data", data);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records a screen-view event when the player screen appears.
        GFirebaseEventUtil.logScreenEvent("播放影片");

        gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer);

        // All video touches are consumed: down shows the controller and handles double taps, move
        // drags the position, up schedules hiding.
        binding.videoView.setOnTouchListener(new View.OnTouchListener() {
            private long mLastMoveTime;
            private long mCurMoveTime;
            private long mCurDownTime;
            private long mLastDownTime;
            private float lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (binding.videoController.getVisibility() != View.VISIBLE) {
                            showBack(true);
                            binding.videoController.setVisibility(View.VISIBLE);
                            binding.remainingTime.setVisibility(View.GONE);
                        }
                        // The previous down time is kept to measure the gap between two taps.
                        mLastDownTime = mCurDownTime;
                        mCurDownTime = System.currentTimeMillis();
                        mLastMoveTime = mCurDownTime;
                        lastX = event.getX();
                        // 双击：右半边快进，左半边快退
                        if (mCurDownTime - mLastDownTime < 500) {
                            if (event.getX() > v.getWidth() / 2) {
                                doFastForward(FAST_DURATION_DOWN);
                            } else {
                                doFastBackward(FAST_DURATION_DOWN);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        mCurMoveTime = System.currentTimeMillis();
                        // Dragging seeks only when the previous down came more than 200 ms
                        // earlier, so a move right after a fast second tap does not seek as well.
                        if (mCurDownTime - mLastDownTime > 200) {
                            mLastMoveTime = mCurMoveTime;
                            float diffX = event.getX() - lastX;
                            // Example: a 10 px move right at 3333 ms per pixel seeks 33330 ms
                            // forward.
                            int seekDuration = (int) (fastDurationMove * diffX);
                            // Movements within 3 px leave lastX unchanged, so small moves add up
                            // until they pass the threshold.
                            if (diffX > 3) {
                                doFastForward(seekDuration);
                                lastX = event.getX();
                            } else if (diffX < -3) {
                                // seekDuration is negative for a leftward drag, so it is negated
                                // to give doFastBackward a positive distance.
                                doFastBackward(-seekDuration);
                                lastX = event.getX();
                            }
                            break;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Every lift restarts the hide timer, so the controller stays visible for
                        // PROGRESS_HIDE_DURATION after the last touch.
                        weakHandler.removeMessages(MSG_PROGRESS_HIDE);
                        weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
                        mLastMoveTime = 0;
                        mCurMoveTime = 0;
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
        binding.videoView.setSurfaceTextureListener(mSurfaceTextureListener);

        // Applies the stored orientation mode in the same way orientationClick does.
        switch (orientationIdx) {
            case 1: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                binding.orientation.setImageResource(R.drawable.ic_landscape);
                break;
            }
            case 2: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.orientation.setImageResource(R.drawable.ic_portrait);
                break;
            }
            default: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                binding.orientation.setImageResource(R.drawable.ic_auto_orientation);
                break;
            }
        }
        binding.orientation.setOnClickListener(this::orientationClick);
        binding.favor.setOnClickListener(this::favorClick);
        // The favourite button's selected state mirrors what DbProxy has stored for this video.
        binding.favor.setSelected(DbProxy.getInstance().isFavored(data));

        binding.videoStateBtn.setOnClickListener(this::playPauseClick);
        binding.videoPlayBtn.setOnClickListener(this::playClick);
        // Restores the cached speed; an index beyond the SPEEDS array falls back to 0.
        speedIdx = AppUtil.getSpeedIndex(getContext());
        if (speedIdx >= SPEEDS.length) {
            speedIdx = 0;
        }
        binding.speed.setOnClickListener(this::speedClick);
        binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);
        binding.progressSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        adapter = new VideoListAdapter(false);
        adapter.addItemClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                // The download button starts a download for that episode without changing what is
                // playing.
                if (view.getId() == R.id.download) {
                    // When permissions had to be requested, nothing is downloaded; the user taps
                    // again after granting them.
                    if (checkPermissionsForDownload()) {
                        return;
                    }
                    VideoUrlInfo urlInfo = adapter.getItem(pos);
                    VideoTaskItem videoTaskItem = createDownloadEntity(data, urlInfo);
                    DbProxy.getInstance().addOrUpdateDownloadHistory(data, videoTaskItem);
                    VideoDownloadManager.getInstance().startDownload(videoTaskItem);
                    // Delayed by 100 ms so the list redraws after the download has been
                    // registered.
                    weakHandler.sendEmptyMessageDelayed(MSG_REFRESH_VIDEO_LIST, 100);
                    return;
                }
                int lineIdx = binding.videosContainer.tabLines.getSelectedTabPosition();
                int playVideoIndex = adapter.getPlayIndex(pos);
                // Tapping the episode already playing on its own line does nothing.
                if (lineIdx == currentVideoHelper.getLineIndex() && playVideoIndex == currentVideoHelper.getPlayingVideoIndex()) {
                    return;
                }
                adapter.setPlayingIndex(playVideoIndex);
                // The adapter highlight and the helper's line and index are updated before the
                // player is rebuilt for the new URL.
                currentVideoHelper.setPlayIndex(lineIdx, playVideoIndex);
                releasePlayer();
                initPlayer();
            }
        });
        binding.videosContainer.recyclerView.setAdapter(adapter);
        binding.videosContainer.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        binding.videosContainer.tabLines.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the selected line's episodes, highlighting the playing one only when that
                // line is the playing line and passing -1 otherwise.
                int lineIdx = binding.videosContainer.tabLines.getSelectedTabPosition();
                if (lineIdx == currentVideoHelper.getLineIndex()) {
                    adapter.setData(currentVideoHelper.getVideoUrls(lineIdx), currentVideoHelper.getPlayingVideoIndex());
                } else {
                    adapter.setData(currentVideoHelper.getVideoUrls(lineIdx), -1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs after the adapter and tab listener exist, since it fills both.
        refreshDataUI();

        binding.videosContainer.revert.setOnClickListener(this::revertClick);

        // The player is built last, once every listener it relies on is in place.
        initPlayer();
    }

    /**
     * Rebuilds the line tabs through the helper; when the helper reports that setup is needed it
     * loads the selected line and scrolls so the playing episode is visible with one item before
     * it, e.g. position 5 scrolls to 4 while 0 stays at 0.
     */
    public void refreshDataUI() {
        boolean needInit = currentVideoHelper.buildLineTabs(binding.videosContainer.tabLines);
        if (needInit) {
            int lineIdx = binding.videosContainer.tabLines.getSelectedTabPosition();
            adapter.setData(currentVideoHelper.getVideoUrls(lineIdx), currentVideoHelper.getPlayingVideoIndex());
            if (adapter.getPlayIndexPosition() > 0) {
                binding.videosContainer.recyclerView.scrollToPosition(adapter.getPlayIndexPosition() - 1);
            } else {
                binding.videosContainer.recyclerView.scrollToPosition(adapter.getPlayIndexPosition());
            }
        }
    }

    /**
     * Toggles between pause and play, keeping the progress loop and both buttons in step with the
     * player.
     */
    private void playPauseClick(View v) {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_start);
            binding.videoPlayBtn.setVisibility(View.VISIBLE);
        } else {
            mPlayer.start();
            weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
            binding.videoPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Starts playback from the large play button; it has no effect while already playing.
     */
    private void playClick(View v) {
        if (mPlayer == null) {
            return;
        }
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
            weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
            binding.videoPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Cycles 0.75x, 1x, 1.5x, 2x and back to 0.75x; the index is cached even without a player, and
     * initPlayer applies it to the next one.
     */
    private void speedClick(View v) {
        speedIdx++;
        if (speedIdx >= SPEEDS.length) {
            speedIdx = 0;
        }
        AppUtil.cacheSpeedIndex(getContext(), speedIdx);
        binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);
        if (mPlayer == null) {
            return;
        }
        mPlayer.setSpeed(SPEEDS[speedIdx]);
    }

    private void revertClick(View v) {
        // The list order is delegated entirely to the adapter's revertDesc.
        adapter.revertDesc();
    }

    /**
     * Flips the favourite in DbProxy according to the button's current selected state, then flips
     * that state to match.
     */
    private void favorClick(View v) {
        boolean selected = binding.favor.isSelected();
        if (selected) {
            DbProxy.getInstance().unfavor(data);
        } else {
            DbProxy.getInstance().favor(data);
        }
        binding.favor.setSelected(!selected);
    }

    private void orientationClick(View v) {
        // Cycles 0, 1, 2 and back to 0.
        if (++orientationIdx > 2) {
            orientationIdx = 0;
        }
        switch (orientationIdx) {
            case 1: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                binding.orientation.setImageResource(R.drawable.ic_landscape);
                break;
            }
            case 2: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.orientation.setImageResource(R.drawable.ic_portrait);
                break;
            }
            default: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                binding.orientation.setImageResource(R.drawable.ic_auto_orientation);
                break;
            }
        }
    }

    /**
     * Returns true after requesting any missing storage permission with DetailsActivity's request
     * code. Returns false when both are granted.
     */
    private boolean checkPermissionsForDownload() {
        ArrayList<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            // The request goes through the host activity, so the result is delivered there under
            // DetailsActivity's request code.
            ActivityCompat.requestPermissions(getActivity(), permissions, DetailsActivity.PERMISSION_REQUEST_CODE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The download uses the episode's URL and title together with the whole video's cover image
     * and name.
     */
    private VideoTaskItem createDownloadEntity(VideoData videoData, VideoUrlInfo videoInfo) {
        return new VideoTaskItem(videoInfo.url, videoData.vPic, videoInfo.title, videoData.vName);
    }

}
