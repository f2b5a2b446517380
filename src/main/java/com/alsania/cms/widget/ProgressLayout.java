/*
 * Binds one download task to a row view that shows a cover image, a title, a progress bar, a size
 * and a state label, and turns taps on the row's two buttons into download actions. The
 * constructors inflate the layout and cache the child views in init. setInfo then stores the task
 * and redraws every child from it, and it must be called again whenever the task changes, because
 * the view keeps no other link to it. When the action button is tapped, it reads the stored task's
 * state and forwards the task to the registered listener. The delete button removes the task
 * through the download manager before it notifies the listener.
 */
package com.alsania.cms.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alsania.cms.R;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;

public class ProgressLayout extends RelativeLayout {
    private TextView speedOrState;
    private TextView fileName;
    private TextView fileSize;
    private TextView handleBt;
    private HorizontalProgressBarWithNumber pb;

    /**
     * Last task passed to setInfo; both click handlers read it, so a tap acts on the state as of
     * the last redraw.
     */
    private VideoTaskItem taskItem;

    private OnProgressLayoutBtListener listener;

    private final String TAG = "ProgressLayout";

    /**
     * Holds -1 only until init replaces it with the 8dp dimension in pixels, which happens in the
     * constructor before setInfo can load any image.
     */
    private int radius = -1;
    private ImageView cover;

    public void setBtListener(OnProgressLayoutBtListener listener) {
        this.listener = listener;
    }

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs exactly once whichever
     * constructor is used.
     */
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Does nothing, apart from logging, until both a listener and a task are set. States with the
     * start button resume and states with the stop button stop. A finished task does nothing, and any
     * state not listed calls create.
     */
    private void handleTaskAction() {
        if (listener == null) {
            Log.e(TAG, "没有设置OnProgressLayoutBtListener");
            return;
        }
        if (taskItem == null) {
            Log.d(TAG, "entity 为空，请设置信息");
            return;
        }
        // These groups match setInfo's: each state whose button reads start or resume calls
        // resume, each state shown as stop calls stop, and states that fall to default show start
        // but call create.
        switch (taskItem.getTaskState()) {
            case VideoTaskItem.STATE_PENDING:
            case VideoTaskItem.STATE_DEFAULT:
            case VideoTaskItem.STATE_ERROR:
            case VideoTaskItem.STATE_PAUSE:
            case 8:
                listener.resume(taskItem);
                break;
            case VideoTaskItem.STATE_PREPARE:
            case 2:
            case VideoTaskItem.STATE_DOWNLOADING:
            case 4:
                listener.stop(taskItem);
                break;
            case VideoTaskItem.STATE_SUCCESS:
                break;
            default:
                listener.create(taskItem);
                break;

        }
    }

    /**
     * entity must be non-null, since it is dereferenced at once with no check; every child view is
     * rewritten on each call, so one row can be reused for a different task.
     */
    public void setInfo(VideoTaskItem entity) {
        taskItem = entity;
        // With no cover URL, Glide loads the task's own URL, and frame(30000) asks for the frame
        // 30000 microseconds in when that URL is a video; both branches center-crop and then round
        // corners by radius, and use the default avatar for empty or failing loads.
        if (TextUtils.isEmpty(taskItem.getCoverUrl())) {
            Glide.with(getContext())
                    .load(taskItem.getUrl())
                    .placeholder(R.drawable.ic_avatar_def)
                    .fallback(R.drawable.ic_avatar_def)
                    .error(R.drawable.ic_avatar_def)
                    .apply(new RequestOptions().frame(30000))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(cover);
        } else {
            Glide.with(getContext())
                    .load(taskItem.getCoverUrl())
                    .placeholder(R.drawable.ic_avatar_def)
                    .fallback(R.drawable.ic_avatar_def)
                    .error(R.drawable.ic_avatar_def)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(cover);
        }
        // Joins group name and title with a space; a null part shows as the text "null" through
        // string concatenation.
        fileName.setText(taskItem.getGroupName() + " " + taskItem.getTitle());
        pb.setProgress(taskItem.getPercent());
        // For example, curTs 3 and totalTs 10 give the size string followed by " (3/10)".
        fileSize.setText(entity.getDownloadSizeString() + " (" + entity.getCurTs() + "/" + entity.getTotalTs() + ")");
        // Each branch sets the button text, its color and the state label together, and the
        // primary-dark color is used exactly where the button reads start.
        switch (taskItem.getTaskState()) {
            case VideoTaskItem.STATE_PENDING:
            case VideoTaskItem.STATE_DEFAULT:
                handleBt.setText(R.string.start);
                handleBt.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                speedOrState.setText(R.string.waiting);
                break;
            case VideoTaskItem.STATE_PREPARE:
            case 2:
            case VideoTaskItem.STATE_DOWNLOADING:
            case 4:
                handleBt.setText(R.string.stop);
                handleBt.setTextColor(getContext().getResources().getColor(R.color.text_grey));
                // Only these active states show the live speed; the others show a fixed string
                // resource.
                speedOrState.setText(taskItem.getSpeedString());
                break;
            case VideoTaskItem.STATE_SUCCESS:
                handleBt.setTextColor(getContext().getResources().getColor(R.color.text_grey));
                handleBt.setText(R.string.re_start);
                speedOrState.setText(R.string.completed);
                break;
            case VideoTaskItem.STATE_ERROR:
            case 8:
                handleBt.setText(R.string.start);
                handleBt.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                speedOrState.setText(R.string.state_error);
                break;
            case VideoTaskItem.STATE_PAUSE:
                handleBt.setTextColor(getContext().getResources().getColor(R.color.text_grey));
                handleBt.setText(R.string.resume);
                speedOrState.setText(R.string.stopped);
                break;
            default:
                handleBt.setText(R.string.start);
                handleBt.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                // Clearing the label keeps text from a task previously bound to this reused view
                // from lingering.
                speedOrState.setText("");
                break;

        }

    }

    private void init(Context context, AttributeSet attrs) {
        radius = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // attachToRoot true places the inflated children inside this RelativeLayout, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_progress_content, this, true);
        cover = findViewById(R.id.avatar);
        speedOrState = findViewById(R.id.speed_or_state);
        fileName = findViewById(R.id.file_name);
        fileSize = findViewById(R.id.file_size);
        pb = findViewById(R.id.pb);
        findViewById(R.id.btn_delete).setOnClickListener(view -> deleteTask(view));
        handleBt = findViewById(R.id.handle_bt);
        handleBt.setOnClickListener(view -> handleTaskClick(view));
    }

    private void deleteTask(View view) {
        if (taskItem == null) {
            return;
        }
        // The task is deleted through the manager whether or not a listener is set, and the
        // listener is told afterwards.
        VideoDownloadManager.getInstance().deleteVideoTask(taskItem, true);
        if (listener != null) {
            listener.delete(taskItem);
        }
    }

    private void handleTaskClick(View view) {
        handleTaskAction();
    }

    /**
     * Callbacks through which the row hands actions back to its owner; each receives the task
     * stored by setInfo at the time of the tap.
     */
    public interface OnProgressLayoutBtListener {
        void create(VideoTaskItem info);

        void stop(VideoTaskItem info);

        void resume(VideoTaskItem info);

        void delete(VideoTaskItem info);

        void cancel(VideoTaskItem info);
    }
}
