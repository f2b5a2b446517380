/*
 * Plays one video on a page: onViewCreated wires the controls, reads the cached speed and calls
 * initPlayer, which builds an ExoPlayer-backed CommonPlayer, prepares it asynchronously and
 * attaches the TextureView surface once both exist. Playback starts through startPlayer, called
 * from onPrepared and onResume, and only while the fragment is resumed; pausePlayer and
 * releasePlayer undo it from onPause and onDestroyView. While playing, a weak handler ticks once a
 * second to refresh the time labels and seek bar, and a second message hides the controller two
 * seconds after a touch or seek. Near the end, on completion or on error, a local ACTION_NEXT_PAGE
 * broadcast asks the host to move to the next page.
 */
package com.alsania.cms.ui.skit;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jeffmony.playersdk.CommonPlayer;
import com.jeffmony.playersdk.IPlayer;
import com.jeffmony.playersdk.PlayerType;
import com.jeffmony.playersdk.WeakHandler;
import com.jeffmony.playersdk.utils.ScreenUtils;
import com.jeffmony.playersdk.utils.Utility;
import com.alsania.cms.CurrentVideoHelper;
import com.alsania.cms.DetailsActivity;
import com.alsania.cms.R;
import com.alsania.cms.databinding.FragmentSkitPageBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.VideoData;

public class SkitPageFragment extends Fragment {

    private final static String TAG = "SkitPageFragment";
    /**
     * Period of the progress tick in milliseconds, and also the unit of the 16-second start offset
     * in onPrepared.
     */
    private static final int INTERVAL = 1000; // 间隔取1秒
    private static final long PROGRESS_HIDE_DURATION = 2000L; // 进度条显示的时长
    /**
     * Seek bar range: progress maps linearly onto mTotalDuration, so one step is a thousandth of
     * the video.
     */
    private static final int MAX_PROGRESS = 1000;
    private static final int MSG_PROGRESS_HIDE = 5;
    private static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Indexed by speedIdx, where the default index 1 is normal speed.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.5f, 2.0f};
    private final long FAST_DURATION_DOWN = 12000L; // 快进：按下
    /**
     * Milliseconds moved per pixel of horizontal drag, so a 5-pixel drag seeks 10000 ms.
     */
    private final long FAST_DURATION_MOVE = 2000L;  // 快进：滑动
    /**
     * Both messages run on the main thread; MSG_UPDATE_PROGRESS re-posts itself from
     * updateVideoProgress, so removing it is what stops the tick.
     */
    private final WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    updateVideoProgress();
                    return true;
                case MSG_PROGRESS_HIDE:
                    // Swaps the full controller back for the compact info row once the hide delay
                    // ends.
                    binding.videoController.setVisibility(View.INVISIBLE);
                    binding.simpleInfoContainer.setVisibility(View.VISIBLE);
                    return true;
                default:
                    return true;
            }
        }
    });
    private final IPlayer.OnPreparedListener mPrepareListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IPlayer player) {
            if (mPlayer == null) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            binding.videoStateBtn.setClickable(true);

            // The duration is read once here; the seek bar mapping, fast-forward clamping and both
            // end checks rely on it, and it stays 0 until preparation finishes.
            mTotalDuration = mPlayer.getDuration();

            // This only starts playback if the fragment is already resumed; otherwise playback
            // starts from onResume.
            startPlayer();

            // A 60000-ms video starts at 16000 ms, while a 10000-ms video plays from 0.
            if (mTotalDuration > 16 * INTERVAL) {
                mPlayer.seekTo(16 * INTERVAL);
            }
        }
    };
    private final IPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IPlayer player, int width, int height, int sarNum, float sarDen, float pixelWidthHeightRatio) {
            videoWidth = width;
            videoHeight = height;

            // The size is kept in fields so onConfigurationChanged can refit the view after
            // rotation.
            updateVideoSize(videoWidth, videoHeight);
        }
    };
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The surface can appear before or after initPlayer creates the player; this path
            // covers a player that already exists, and initPlayer attaches a surface that arrived
            // first.
            mSurface = new Surface(surfaceTexture);
            if (mPlayer != null) {
                mPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The surface made from the texture is released here, and true lets the TextureView
            // release the texture on its own.
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };
    private FragmentSkitPageBinding binding;
    private VideoData data;
    /**
     * Overwritten from the cached index in onViewCreated before the player is built.
     */
    private int speedIdx = 1;
    private long mTotalDuration;
    /**
     * Supplies the play URL and title; rebuilt from data after a state restore.
     */
    private CurrentVideoHelper currentVideoHelper;
    private CommonPlayer mPlayer;
    private int videoWidth;
    private int videoHeight;
    private final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mPlayer == null) {
                return;
            }
            // Stops the tick and the auto-hide while dragging, so the timer does not move the
            // thumb under the finger or hide the controller mid-drag.
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            weakHandler.removeMessages(MSG_PROGRESS_HIDE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayer == null) {
                return;
            }

            // Example: progress 250 with an 80000-ms video seeks to 250 / 1000 * 80000 = 20000 ms.
            long seekPosition = (long) (seekBar.getProgress() * 1.0f / MAX_PROGRESS * mTotalDuration);

            mPlayer.seekTo(seekPosition);

            // Restarts the tick right away and re-arms the two-second hide.
            weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
        }
    };
    private Surface mSurface;

    /**
     * Used by the framework when it recreates the fragment; data then comes back from the saved
     * state in onCreateView.
     */
    public SkitPageFragment() {
    }

    public SkitPageFragment(VideoData data) {
        this.data = data;
        currentVideoHelper = CurrentVideoHelper.newInstance(data);
    }

    private void doFastBackward(long milliseconds) {
        if (mPlayer == null) {
            return;
        }

        Log.w(TAG, "doFastBackward: " + milliseconds);

        long curr = mPlayer.getCurrentPosition();
        // Clamped at 0: from 5000 ms, a 12000-ms backward jump lands at 0.
        long deltaTime = curr - milliseconds;
        if (deltaTime < 0) {
            deltaTime = 0;
        }

        mPlayer.seekTo(deltaTime);

        updateVideoProgress();
    }

    private void doFastForward(long milliseconds) {
        if (mPlayer == null) {
            return;
        }

        Log.w(TAG, "doFastForward: " + milliseconds);

        long curr = mPlayer.getCurrentPosition();
        long deltaTime = curr + milliseconds;
        // Clamped at the duration, so a jump past the end can leave under 20 ms and trigger the
        // next-page broadcast from the updateVideoProgress call just below.
        if (deltaTime > mTotalDuration) {
            deltaTime = mTotalDuration;
        }

        mPlayer.seekTo(deltaTime);

        updateVideoProgress();
    }

    private void initPlayer() {
        String url = currentVideoHelper.getCurrentPlayUrl();
        // Without a URL no player is made, mPlayer stays null and every player method here returns
        // early.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "initPlayer: " + data.vName + "url is null");
            return;
        }

        mPlayer = new CommonPlayer(getContext(), PlayerType.EXO_PLAYER);
        // Speed is set from the index onViewCreated read before calling this method.
        mPlayer.setSpeed(SPEEDS[speedIdx]);

        try {
            Log.d(TAG, "initPlayer: " + data.vName + " " + url);
            mPlayer.setDataSource(getContext(), Uri.parse(url));
        } catch (Exception e) {
            Log.w(TAG, "initPlayer failed : " + data.vName, e);
            // A failed data source returns before the listeners are set and before prepareAsync is
            // called.
            return;
        }

        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }

        mPlayer.setOnPreparedListener(mPrepareListener);
        mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(IPlayer mp, int what, String extra) {
                Log.w(TAG, "onError: " + data.vName);
                // An unplayable video asks the host to advance to the next page.
                final Intent intent = new Intent(SkitFragment.ACTION_NEXT_PAGE);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IPlayer helper) {
                Log.w(TAG, "onCompletion: " + data.vName);
                pausePlayer();
                // 播完发送广播，切到下一个页面播放
                final Intent intent = new Intent(SkitFragment.ACTION_NEXT_PAGE);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });

        // Results arrive through mPrepareListener, which reads the duration and starts playback.
        mPlayer.prepareAsync();
    }

    public static SkitPageFragment newInstance(VideoData data) {
        return new SkitPageFragment(data);
    }

    private void pausePlayer() {
        if (mPlayer == null) {
            return;
        }
        // The tick stops also when the video has ended, or a finished page keeps asking for the
        // next page every second.
        weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
        // The icon and the big play button change only when the player was actually playing.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            binding.videoStateBtn.setImageResource(R.drawable.ic_start);
            binding.videoPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            // The tick is removed before release because updateVideoProgress reads mPlayer without
            // a null check.
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mPlayer.release();
            // Null marks the player as gone; each player path in this class checks it first.
            mPlayer = null;
        }
    }

    // start|resume
    private void startPlayer() {
        if (mPlayer == null) {
            return;
        }
        Log.w(TAG, "startPlayer: " + data.vName + " isPlaying " + mPlayer.isPlaying() + " resumed: " + this.isResumed());
        // Returns when already playing or when the fragment is not resumed, so a page prepared
        // while offscreen waits for onResume.
        if (mPlayer.isPlaying() || !isResumed()) {
            return;
        }
        mPlayer.start();
        // Starts the one-second tick loop.
        weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
        binding.videoPlayBtn.setVisibility(View.GONE);
    }

    private void updateVideoProgress() {
        // Reached only with a live player, since the tick is removed whenever the player pauses or
        // is released.
        long currPosition = mPlayer.getCurrentPosition();
        long totalDuration = mTotalDuration;

        binding.timeCur.setText(Utility.getVideoTimeString(currPosition));
        binding.timeTotal.setText(Utility.getVideoTimeString(totalDuration));
        binding.timeCur.setVisibility(View.VISIBLE);
        binding.timeTotal.setVisibility(View.VISIBLE);

        // Example: 30000 ms of 120000 ms gives 0.25 * 1000 = 250.
        binding.progressSeekbar.setProgress((int) (currPosition * 1.0f / totalDuration * MAX_PROGRESS));

        // Re-posts itself, keeping the one-second tick alive until pausePlayer, the state button,
        // a seek-bar drag or releasePlayer removes it.
        weakHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, INTERVAL);

        if (totalDuration > 0) {
            // Example: 120000 - 30000 leaves 90000 ms, shown in front of the current video's
            // title.
            long left = totalDuration - currPosition;
            String text = Utility.getVideoTimeString(left) + " " + currentVideoHelper.getCurrentPlayVideoInfo().title;
            binding.remainingTime.setText(text);

            // Compares milliseconds: the next-page broadcast fires only once fewer than 20 ms
            // remain. The player is paused first, so neither the tick nor onCompletion asks again.
            if (left < 20) {
                pausePlayer();
                // 快播完时发送广播，切到下一个页面播放
                final Intent intent = new Intent(SkitFragment.ACTION_NEXT_PAGE);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        } else {
            // Until the duration is known, only the title is shown.
            binding.remainingTime.setText(currentVideoHelper.getCurrentPlayVideoInfo().title);
        }
    }

    private void updateVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // fit inside the screen, keeping the aspect ratio
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int newWidth = videoWidth;
        int newHeight = videoHeight;
        // Example: a 1920x1080 video on a 1080x2340 screen has ratios 0.46 and 1.78, so the else
        // branch gives width 1080 and height 1080 * 1080 / 1920 = 607.
        if (screenWidth * 1.0f / screenHeight > newWidth * 1.0f / newHeight) {
            newWidth = newWidth * screenHeight / newHeight;
            newHeight = screenHeight;
        } else {
            newHeight = screenWidth * newHeight / newWidth;
            newWidth = screenWidth;
        }

        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(newWidth, newHeight);

        // 对于属性的说明，可以参考androidx.constraintlayout.widget.Constraints
        params.endToEnd = binding.container.getId();
        params.startToStart = binding.container.getId();
        params.topToTop = binding.container.getId();
        params.bottomToBottom = binding.container.getId();

        binding.videoView.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size changes on rotation, so the stored video size is fitted again.
        updateVideoSize(videoWidth, videoHeight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the video after recreation, when the no-arg constructor left data null.
            data = (VideoData) savedInstanceState.get("data");
            currentVideoHelper = CurrentVideoHelper.newInstance(data);
        }

        binding = FragmentSkitPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player lives with the view: it is created in onViewCreated and released here, so a
        // recreated view builds a fresh one.
        releasePlayer();
        Log.w(TAG, "onDestroyView: " + data.vName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paging away or leaving the screen stops playback and the tick.
        pausePlayer();
        Log.w(TAG, "onPause : " + data.vName);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the same key that onCreateView reads back.
        outState.putSerializable("data", data);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 如果播完了，这里重新定位
        if (mTotalDuration > 0) {
            if (mPlayer == null) {
                return;
            }

            long currPosition = mPlayer.getCurrentPosition();
            // Within 32 ms of the end counts as finished, e.g. a page paused under 20 ms from the
            // end after broadcasting; it restarts from 0 when shown again.
            if (mTotalDuration - currPosition <= 32) {
                mPlayer.seekTo(0);
                updateVideoProgress();
            }
        }

        startPlayer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.title.setText(data.vName);


        binding.videoView.setOnTouchListener(new View.OnTouchListener() {
            long mCurMoveTime;
            long mLastMoveTime;
            float lastX;
            long mLastDownTime;
            long mCurDownTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch reveals the controller; the hide is re-armed on ACTION_UP.
                        if (binding.videoController.getVisibility() != View.VISIBLE) {
                            binding.videoController.setVisibility(View.VISIBLE);
                            binding.simpleInfoContainer.setVisibility(View.GONE);
                        }

                        // Keeps the two latest down times so a double tap can be detected.
                        mLastDownTime = mCurDownTime;
                        mCurDownTime = System.currentTimeMillis();
                        mLastMoveTime = mCurDownTime;
                        lastX = event.getX();
                        // 双击：右半边快进，左半边快退
                        if (mCurDownTime - mLastDownTime < 500) {
                            if (event.getX() > view.getWidth() / 2) {
                                doFastForward(FAST_DURATION_DOWN);
                            } else {
                                doFastBackward(FAST_DURATION_DOWN);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurMoveTime = System.currentTimeMillis();
                        // Drag seeking is skipped while the last two downs were at most 200 ms
                        // apart.
                        if (mCurDownTime - mLastDownTime > 200) {
                            mLastMoveTime = mCurMoveTime;
                            float diffX = event.getX() - lastX;
                            final int duration = (int) (FAST_DURATION_MOVE * diffX);
                            // Moves of 3 pixels or less are ignored and lastX is kept, so small
                            // movements add up until they pass the threshold.
                            if (diffX > 3) {
                                doFastForward(duration);
                                lastX = event.getX();
                            } else if (diffX < -3) {
                                // duration is negative on this branch, so it is negated into a
                                // positive backward step.
                                doFastBackward(-duration);
                                lastX = event.getX();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        weakHandler.removeMessages(MSG_PROGRESS_HIDE);
                        weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
                        mLastMoveTime = 0;
                        mCurMoveTime = 0;
                        break;
                }
                // Consumes every event so the gesture keeps delivering MOVE and UP.
                return true;
            }
        });

        binding.videoView.setSurfaceTextureListener(mSurfaceTextureListener);

        // The speed index is shared across pages through AppUtil; an out-of-range cached value
        // falls back to index 0, 0.75x.
        speedIdx = AppUtil.getSpeedIndex(getContext());
        if(speedIdx >= SPEEDS.length){
            speedIdx = 0;
        }

        // Runs after the surface listener is set and speedIdx is read, because initPlayer uses
        // both.
        initPlayer();

        binding.pic.setOnClickListener(v -> DetailsActivity.start(getContext(), data));

        Glide.with(getContext())
                .load(data.vPic)
                .transform(new CircleCrop())
                .into(binding.pic);

        binding.favor.setOnClickListener(v -> {
            // The selected state mirrors the stored favorite; a click changes the store first,
            // then flips the view.
            final boolean status = binding.favor.isSelected();
            if (status) {
                DbProxy.getInstance().unfavor(data);
            } else {
                DbProxy.getInstance().favor(data);
            }

            binding.favor.setSelected(!status);
        });
        binding.favor.setSelected(DbProxy.getInstance().isFavored(data));

        binding.videoStateBtn.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            // Toggles play and pause directly, starting or stopping the tick along with it.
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
        });
        binding.videoPlayBtn.setOnClickListener(v -> {
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
                weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
                binding.videoPlayBtn.setVisibility(View.GONE);
            }
        });

        binding.speed.setOnClickListener(v -> {
            // Cycles 0.75, 1.0, 1.5, 2.0 and back to 0.75, caching the index so later pages start
            // at the same speed.
            ++speedIdx;
            if(speedIdx >= SPEEDS.length){
                speedIdx = 0;
            }

            AppUtil.cacheSpeedIndex(getContext(), speedIdx);

            if (mPlayer != null) {
                mPlayer.setSpeed(SPEEDS[speedIdx]);
            }

            binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);
        });
        binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);

        binding.progressSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }
}
