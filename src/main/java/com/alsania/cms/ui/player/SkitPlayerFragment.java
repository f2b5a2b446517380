/*
 * Plays one short-drama episode at a time in a TextureView through a player from
 * com.jeffmony.playersdk, with CurrentVideoHelper supplying the play URL and choosing the next
 * episode. initPlayer builds the player, attaches the surface when one exists and prepares
 * asynchronously; onPrepared records the duration and starts playback if the fragment is resumed,
 * while onResume and onPause start and pause it. A handler tick refreshes the times and the seek
 * bar once a second, and a second message hides the controller two seconds after a touch or a
 * seek. Completion, an error near the end, and under 20 ms remaining all lead to autoPlayNext,
 * which releases the player before building the next one.
 */
package com.alsania.cms.ui.player;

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
import androidx.fragment.app.Fragment;

import com.jeffmony.playersdk.CommonPlayer;
import com.jeffmony.playersdk.IPlayer;
import com.jeffmony.playersdk.PlayerType;
import com.jeffmony.playersdk.WeakHandler;
import com.jeffmony.playersdk.utils.ScreenUtils;
import com.jeffmony.playersdk.utils.Utility;
import com.alsania.cms.CurrentVideoHelper;
import com.alsania.cms.R;
import com.alsania.cms.databinding.FragmentSkitPlayerBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.VideoData;

public class SkitPlayerFragment extends Fragment {

    private static final String TAG = "SkitPlayerFragment";

    /**
     * Delay after the last touch or seek before MSG_PROGRESS_HIDE swaps the controller for the
     * remaining-time label.
     */
    private static final long PROGRESS_HIDE_DURATION = 2_000L;

    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_PROGRESS_HIDE = 5;

    /**
     * 进度条的最大值
     */
    private static final int MAX_PROGRESS = 1_000;

    /**
     * Period in ms of the progress tick that updateVideoProgress reposts to itself.
     */
    private static final int INTERVAL = 1_000;

    /**
     * Playback rates indexed by speedIdx; cycleSpeed steps through them and wraps back to the
     * first.
     */
    private static final float SPEEDS[] = {0.75f, 1.0f, 1.5f, 2.0f};

    /**
     * Jump in ms applied by a double tap, forward or backward depending on the tapped half.
     */
    private final long FAST_DURATION_DOWN = 12_000L;
    /**
     * Milliseconds of seek per pixel of horizontal drag; onPrepared replaces it with duration
     * divided by view width, e.g. 120 000 ms over 1 080 px gives 111 ms per pixel.
     */
    private long fastDurationMove = 2_000;

    private VideoData data;
    private CurrentVideoHelper currentVideoHelper;
    /**
     * Index into SPEEDS; 1 selects 1.0x until onViewCreated loads the saved index.
     */
    private int speedIdx = 1;
    private FragmentSkitPlayerBinding binding;
    private GBannerAdHelper gAdHelper;

    private long mTotalDuration;
    private CommonPlayer mPlayer;
    private int videoWidth;
    private int videoHeight;
    private Surface mSurface;
    /**
     * Position recorded by the error listener so a rebuilt player can resume near it; zero means
     * there is nothing to resume.
     */
    private long mErrorDurationPos = 0;


    /**
     * The update tick keeps itself going because updateVideoProgress reposts it, so removing
     * MSG_UPDATE_PROGRESS is how pausing, releasing and seek-bar dragging stop the loop.
     */
    private final WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS: {
                    updateVideoProgress();
                    break;
                }
                case MSG_PROGRESS_HIDE: {
                    binding.videoController.setVisibility(View.INVISIBLE);
                    binding.remainingTime.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    break;
                }
            }
            return true;
        }
    });

    private final IPlayer.OnPreparedListener mPrepareListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IPlayer iPlayer) {
            // Returns early when no player is held, so a callback arriving after releasePlayer
            // changes nothing.
            if (mPlayer == null) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            binding.videoStateBtn.setClickable(true);
            mTotalDuration = mPlayer.getDuration();
            fastDurationMove = mTotalDuration / binding.videoView.getWidth();
            // startPlayer starts only when the fragment is resumed; otherwise onResume starts it
            // later.
            startPlayer();

            // After an error rebuild, playback resumes 600 ms past the recorded position, which is
            // then cleared so later preparations start from the beginning.
            if (mErrorDurationPos > 0) {
                mPlayer.seekTo(mErrorDurationPos + 600);
                mErrorDurationPos = 0;
                Log.d(TAG, "onPrepared: seed to error position");
            }
        }
    };

    private final IPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IPlayer iPlayer, int width, int height, int sarNum, float sarDen, float isAnamorphic) {
            videoWidth = width;
            videoHeight = height;
            // The dimensions are kept in fields so onConfigurationChanged can lay the view out
            // again with them.
            updateVideoSize(videoWidth, videoHeight);
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            // The surface can appear before or after the player exists; this branch covers a
            // player already built, and initPlayer attaches the surface in the other order.
            mSurface = new Surface(surfaceTexture);
            if (mPlayer != null) {
                mPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
            // The surface made from the texture is released here, and true lets TextureView
            // release the texture itself.
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mPlayer != null) {
                // Stops the tick and any pending hide while the user drags, so the tick does not
                // overwrite the thumb position.
                weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
                weakHandler.removeMessages(MSG_PROGRESS_HIDE);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayer != null) {
                // Converts thousandths back to ms, e.g. progress 250 with a 120 000 ms duration
                // seeks to 30 000 ms.
                long time = (long) (seekBar.getProgress() * 1.0f / MAX_PROGRESS * mTotalDuration);
                mPlayer.seekTo(time);
                // Restarts the tick stopped in onStartTrackingTouch and schedules the controller
                // to hide again.
                weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
            }
        }
    };

    /**
     * Releases the current player first; if the helper cannot advance to another episode, no
     * player remains and playback stops.
     */
    private void autoPlayNext() {
        releasePlayer();
        if (currentVideoHelper.autoToNextPlayVideo()) {
            initPlayer();
        }
    }


    private void doFastBackward(long milliseconds) {
        if (mPlayer == null) {
            return;
        }

        Log.w(TAG, "doFastBackward: " + milliseconds);
        long curTime = mPlayer.getCurrentPosition() - milliseconds;
        // Clamps at the start, e.g. a 12 000 ms jump back from 5 000 ms seeks to 0.
        if (curTime < 0) {
            curTime = 0;
        }
        mPlayer.seekTo(curTime);
        // Refreshes the labels at once rather than waiting for the next tick; this also posts one
        // more tick.
        updateVideoProgress();
    }

    private void doFastForward(long milliseconds) {
        if (mPlayer == null) {
            return;
        }

        long curTime = mPlayer.getCurrentPosition() + milliseconds;
        // Clamps at the duration, e.g. a 12 000 ms jump from 115 000 ms of 120 000 ms seeks to 120
        // 000 ms.
        if (curTime > mTotalDuration) {
            curTime = mTotalDuration;
        }
        mPlayer.seekTo(curTime);
        updateVideoProgress();
    }

    private void initPlayer() {
        // Without a URL no player is created, so mPlayer stays null after the preceding release.
        String playUrl = currentVideoHelper.getCurrentPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            Log.e(TAG, "initPlayer: " + data.vName + "url is null");
            return;
        }

        mPlayer = new CommonPlayer(getContext(), PlayerType.EXO_PLAYER);
        // The speed is set on each new player, so the chosen rate carries over to every episode.
        mPlayer.setSpeed(SPEEDS[speedIdx]);
        try {
            Log.d(TAG, "initPlayer: " + data.vName + " " + playUrl);
            mPlayer.setDataSource(getContext(), Uri.parse(playUrl));
        } catch (Exception e) {
            Log.w(TAG, "initPlayer failed : " + data.vName, e);
            return;
        }

        // Attaches the surface only if the texture is already available; otherwise
        // onSurfaceTextureAvailable does it.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        mPlayer.setOnPreparedListener(mPrepareListener);

        mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);

        mPlayer.setOnErrorListener((player, what, extra) -> {
            Log.w(TAG, "onError: " + data.vName);
            Toast.makeText(getContext(), "获取视频错误", Toast.LENGTH_SHORT).show();

            long pos = player.getCurrentPosition();
            // If more than 4 s remain, e.g. failing at 30 000 ms of 60 000 ms, the player is
            // rebuilt and seeks to 30 600 ms; failing at 57 000 ms plays the next episode instead.
            if (pos < player.getDuration() - 4_000) {
                Log.d(TAG, "onError: " + what + "/" + extra + ", seek to error position");
                mErrorDurationPos = pos;
                releasePlayer();
                initPlayer();
                if (mPlayer != null) {
                    mPlayer.seekTo(mErrorDurationPos + 600);
                }

            } else {
                Log.d(TAG, "onError: " + what + "/" + extra + ", autoPlayNext()");
                mErrorDurationPos = 0;
                autoPlayNext();
            }
        });

        mPlayer.setOnCompletionListener(player -> {
            Log.d(TAG, "onCompletion: " + data.vName);
            autoPlayNext();
        });

        mPlayer.prepareAsync();
    }

    private void toggleFavor(View view) {
        // The button's selected state stands for the stored favourite; it is set from DbProxy in
        // onViewCreated and each click flips both.
        boolean selected = binding.favor.isSelected();
        if (selected) {
            DbProxy.getInstance().unfavor(data);
        } else {
            DbProxy.getInstance().favor(data);
        }
        binding.favor.setSelected(!selected);
    }

    private void showVideosDialog(View view) {
        VideosDialog.show(getActivity().getSupportFragmentManager(),
                currentVideoHelper,
                new VideosDialog.PickListener() {
                    @Override
                    public void onPick(CurrentVideoHelper currentVideoHelper, int pickPos, int oldPos) {
                        // initPlayer asks currentVideoHelper for the current URL, so the episode
                        // played is whatever the helper holds after the pick.
                        releasePlayer();
                        initPlayer();
                    }
                });
    }


    /**
     * Unlike startPlayer this does not check isResumed; the state button image and the large play
     * button follow the new state.
     */
    private void togglePlayPause(View view) {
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
     * Only starts playback; a click while already playing does nothing.
     */
    private void startPlaybackOnClick(View view) {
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


    private void cycleSpeed(View view) {
        // Wraps after the last rate, e.g. index 3 (2.0x) goes to 0 (0.75x).
        if (++speedIdx >= SPEEDS.length) {
            speedIdx = 0;
        }

        // Saved so onViewCreated restores the same rate next time.
        AppUtil.cacheSpeedIndex(getContext(), speedIdx);

        if (mPlayer != null) {
            mPlayer.setSpeed(SPEEDS[speedIdx]);
        }
        binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);
    }

    /**
     * When the framework recreates the fragment through this constructor, the helper stays null
     * until onCreateView rebuilds it from the saved data.
     */
    public SkitPlayerFragment() {
    }

    public static SkitPlayerFragment newInstance(CurrentVideoHelper currentVideoHelper) {
        return new SkitPlayerFragment(currentVideoHelper);
    }

    /**
     * Only data is written in onSaveInstanceState, so after recreation a fresh helper is built
     * from it.
     */
    public SkitPlayerFragment(CurrentVideoHelper currentVideoHelper) {
        this.currentVideoHelper = currentVideoHelper;
        this.data = currentVideoHelper.getVideoData();
    }

    /**
     * Called from onPause; unlike togglePlayPause it never starts playback.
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

    private void releasePlayer() {
        if (mPlayer != null) {
            // updateVideoProgress reads mPlayer without a null check, so the pending tick is
            // removed before the player is dropped.
            weakHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void startPlayer() {
        if (mPlayer == null) {
            return;
        }

        Log.d(TAG, "startPlayer: " + data.vName + " isPlaying " + mPlayer.isPlaying() + " resumed: " + isResumed());

        // onPrepared and onResume both call this, so with both conditions playback starts at
        // whichever of them comes second.
        if (!mPlayer.isPlaying() && isResumed()) {
            mPlayer.start();
            weakHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            binding.videoStateBtn.setImageResource(R.drawable.ic_stop);
            binding.videoPlayBtn.setVisibility(View.GONE);
        }
    }

    private void updateVideoProgress() {
        long currentPosition = mPlayer.getCurrentPosition();
        long totalDuration = mTotalDuration;
        binding.timeCur.setText(Utility.getVideoTimeString(currentPosition));
        binding.timeTotal.setText(Utility.getVideoTimeString(totalDuration));
        binding.timeCur.setVisibility(View.VISIBLE);
        binding.timeTotal.setVisibility(View.VISIBLE);

        // Scales the position to thousandths, e.g. 45 000 of 90 000 ms gives 500.
        int progress = (int) (currentPosition * 1.0f / totalDuration * MAX_PROGRESS);
        binding.progressSeekbar.setProgress(progress);
        // Reposts itself; pausePlayer, togglePlayPause and releasePlayer remove it.
        weakHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, INTERVAL);

        if (totalDuration > 0) {
            long remain = totalDuration - currentPosition;
            binding.remainingTime.setText(Utility.getVideoTimeString(remain) + " " + currentVideoHelper.getCurrentPlayVideoInfo().title);
            // Under 20 ms left counts as finished; autoPlayNext calls releasePlayer, which removes
            // the tick posted just above.
            if (remain < 20) {
                autoPlayNext();
            }

        } else {
            binding.remainingTime.setText(currentVideoHelper.getCurrentPlayVideoInfo().title);
        }
    }

    private void updateVideoSize(int videoWidth, int videoHeight) {
        // Fits the video inside the screen while keeping its aspect ratio; non-positive sizes
        // leave the layout unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int screenHeight = ScreenUtils.getScreenHeight(getContext());
            float screenRatio = screenWidth * 1.0f / screenHeight;
            float videoRatio = videoWidth * 1.0f / videoHeight;
            int layoutWidth = screenWidth;
            int layoutHeight = screenHeight;
            // A wider screen fills height and scales width, e.g. 2 400 x 1 080 with a 1 920 x 1
            // 080 video gives 1 920 x 1 080; a taller screen fills width, e.g. 1 080 x 2 400 gives
            // 1 080 x 607.
            if (screenRatio > videoRatio) {
                layoutWidth = videoWidth * screenHeight / videoHeight;
            } else {
                layoutHeight = videoHeight * screenWidth / videoWidth;
            }

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    layoutWidth,
                    layoutHeight);

            layoutParams.endToEnd = binding.container.getId();
            layoutParams.startToStart = binding.container.getId();

            // With more than 24dp of height left the view sits above the controller container,
            // otherwise it is pinned to the container bottom; the 607 px case leaves 1 793 px and
            // goes above, the 1 080 px case leaves 0.
            if (screenHeight - layoutHeight > getResources().getDimensionPixelSize(R.dimen.dimen_24dp)) {
                Log.w(TAG, "updateVideoSize: topToBottom AD  " + screenHeight + " / " + layoutHeight);
                layoutParams.bottomToTop = binding.videoControllerContainer.getId();
            } else {
                Log.w(TAG, "updateVideoSize: topToTop  " + screenHeight + " / " + layoutHeight);
                layoutParams.bottomToBottom = binding.container.getId();
            }
            binding.videoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size changes on rotation, so the fit is rerun with the last known video size.
        updateVideoSize(videoWidth, videoHeight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A recreated fragment has no helper from the constructor, so one is rebuilt from the
            // saved video data.
            data = (VideoData) savedInstanceState.get("data");
            currentVideoHelper = CurrentVideoHelper.newInstance(data);
        }
        binding = FragmentSkitPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (gAdHelper != null) {
            // The ad helper is released with the view, and the player right after; pausing and
            // resuming never release it.
            gAdHelper.release();
        }
        super.onDestroyView();
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the video data is written here; the playback position is not saved.
        outState.putSerializable("data", data);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GFirebaseEventUtil.logScreenEvent("播放短剧");

        gAdHelper = new GBannerAdHelper(getActivity(), binding.adContainer);

        // A press shows the controller, a quick second press jumps 12 s, a horizontal drag seeks,
        // and lifting the finger schedules the hide.
        binding.videoView.setOnTouchListener(new View.OnTouchListener() {
            long mLastDownTime;
            long mCurDownTime;

            long mLastMoveTime;
            long mCurMoveTime;

            float lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (binding.videoController.getVisibility() != View.VISIBLE) {
                            binding.videoController.setVisibility(View.VISIBLE);
                            binding.remainingTime.setVisibility(View.GONE);
                        }

                        // The previous press time is kept for the double-tap test and the drag
                        // test below.
                        mLastDownTime = mCurDownTime;
                        mLastMoveTime = mCurDownTime = System.currentTimeMillis();
                        lastX = event.getX();
                        // A second tap within 500 ms seeks forward or backward depending on the tapped half
                        if ((mCurDownTime - mLastDownTime) < 500) {
                            if (event.getX() > v.getWidth() / 2) {
                                doFastForward(FAST_DURATION_DOWN);
                            } else {
                                doFastBackward(FAST_DURATION_DOWN);

                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurMoveTime = System.currentTimeMillis();

                        // Drag seeking runs only when the current press began more than 200 ms
                        // after the previous one, so the drag after a double tap does not also
                        // seek.
                        if (mCurDownTime - mLastDownTime > 200) {
                            mLastMoveTime = mCurMoveTime;
                            float moveDistance = (event.getX() - lastX);
                            // E.g. 10 px right at 111 ms per pixel seeks 1 110 ms forward; moves
                            // of 3 px or less leave lastX unchanged, so they add up until one
                            // exceeds 3 px.
                            int seekDuration = (int) (moveDistance * fastDurationMove);
                            if (moveDistance > 3) {
                                doFastForward(seekDuration);
                                lastX = event.getX();

                            } else if (moveDistance < -3) {
                                // seekDuration is negative here, so it is negated to a positive
                                // backward amount.
                                doFastBackward(-seekDuration);
                                lastX = event.getX();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The previous hide is removed so the two-second delay restarts from the
                        // last lift.
                        weakHandler.removeMessages(MSG_PROGRESS_HIDE);
                        weakHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, PROGRESS_HIDE_DURATION);
                        mCurMoveTime = 0;
                        mLastMoveTime = 0;
                        break;
                }
                // Returning true claims the gesture, so the move and up events of each press reach
                // this listener.
                return true;
            }
        });

        binding.videoView.setSurfaceTextureListener(mSurfaceTextureListener);

        binding.favor.setOnClickListener(this::toggleFavor);
        // The initial favourite state comes from the database; toggleFavor flips it afterwards.
        binding.favor.setSelected(DbProxy.getInstance().isFavored(data));

        binding.showVideos.setOnClickListener(this::showVideosDialog);
        binding.videoStateBtn.setOnClickListener(this::togglePlayPause);
        binding.videoPlayBtn.setOnClickListener(this::startPlaybackOnClick);

        speedIdx = AppUtil.getSpeedIndex(getContext());
        // A stored index beyond SPEEDS falls back to 0.75x.
        if (speedIdx >= SPEEDS.length) {
            speedIdx = 0;
        }
        binding.speed.setOnClickListener(this::cycleSpeed);
        binding.speed.setText(getString(R.string.video_speed) + SPEEDS[speedIdx]);

        binding.progressSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        // initPlayer comes last because it reads speedIdx and the listeners above must already be
        // in place.
        initPlayer();
    }
}
