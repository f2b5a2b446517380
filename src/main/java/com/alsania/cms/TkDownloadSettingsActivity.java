/*
 * Shows and edits download settings: the storage path and its size on disk, how many downloads run
 * at once (1 to 5), whether M3U8 downloads are merged, and whether download notifications are on.
 * Every control sends its clicks to the single onClick, which tells them apart by comparing the
 * clicked view with the binding's views. Slow work such as counting the folder size and deleting
 * files runs on plain threads. Results come back through a main-looper Handler, or through a flag
 * in the case of deletion. Clearing the cache needs two taps within three seconds.
 */
package com.alsania.cms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alsania.cms.databinding.ActivitySnapDownloadSettingsBinding;
import com.alsania.cms.utils.AppUtil;
import com.alsania.cms.utils.ToastUtils;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.utils.VideoStorageUtils;

import java.io.File;

public class TkDownloadSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler: 1 carries a formatted size string in obj, and 2 ends the window
     * for the second tap of the cache clear.
     */
    private static final int MSG_STORE_SIZE = 1;
    private static final int MSG_RESET_CLEAR_FLAG = 2;

    private ActivitySnapDownloadSettingsBinding binding;

    /**
     * A 1-based count, so count n maps to radio button index n-1. The 3 is only a start value and
     * is replaced from the download config on each resume.
     */
    private int mConcurrentNum = 3;
    /**
     * Bound to the main looper, so messages from the size-counting thread and from the delayed
     * reset are handled on the UI thread, where views may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_STORE_SIZE:
                    // obj holds the string that VideoStorageUtils.getSizeStr built in the counting
                    // thread.
                    TkDownloadSettingsActivity.this.binding.storeSize.setText(msg.obj.toString());
                    break;
                case MSG_RESET_CLEAR_FLAG:
                    // Arrives 3000 ms after the first tap and restores the normal label, so the
                    // next tap starts the confirmation over.
                    TkDownloadSettingsActivity.this.clearDoubleFlag = false;
                    TkDownloadSettingsActivity.this.binding.clearDownloadCache.setText(R.string.clear_cache);
                default:
                    break;
            }
        }
    };
    /**
     * Stops a further confirmed tap from starting a second delete thread while one is still
     * running; removeAllDownloads resets it when it finishes.
     */
    private boolean isDeletingFiles = false;
    /**
     * Index i holds the button for i+1 concurrent downloads.
     */
    private final RadioButton[] concurrentNumRadioButtons = new RadioButton[5];

    /**
     * True during the three-second window after the first tap on the clear-cache button.
     */
    private boolean clearDoubleFlag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding das Layout
        this.binding = ActivitySnapDownloadSettingsBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // Must run before onResume, which reads the radio button array that initViews fills.
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: a count of 3 checks only index 2 (num3Btn), and a count outside 1 to 5 leaves
        // all five buttons unchecked.
        mConcurrentNum = VideoDownloadManager.getInstance().downloadConfig().getConcurrentCount();
        for (int i = 0; i < concurrentNumRadioButtons.length; i++) {
            concurrentNumRadioButtons[i].setChecked((i == mConcurrentNum - 1));
        }
    }

    @Override
    // manage the click events
    public void onClick(View v) {
        if (v == this.binding.clearDownloadCache) {
            // A second tap inside the window starts deletion only if none is running, but the
            // toast is shown on every such tap.
            if (this.clearDoubleFlag) {
                if (!this.isDeletingFiles) {
                    this.isDeletingFiles = true;
                    // Pausing tasks and deleting files run off the main thread.
                    new Thread(this::removeAllDownloads).start();
                }

                ToastUtils.show(R.string.clear_cache_toast);
            } else {
                this.clearDoubleFlag = true;
                this.binding.clearDownloadCache.setText(R.string.clear_cache_double_check);

                // Example: a first tap at t=0 sets the flag, and if no second tap comes, the
                // message at t=3000 ms clears it again.
                this.mHandler.sendEmptyMessageDelayed(MSG_RESET_CLEAR_FLAG, 3000);
            }
        } else if (v == this.binding.openFileTxt) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri uri = Uri.parse(VideoDownloadManager.getInstance().getDownloadPath());
            intent.setDataAndType(uri, "file/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            this.startActivity(intent);
        } else if (v == this.binding.num1Btn
                || v == binding.num2Btn
                || v == binding.num3Btn
                || v == binding.num4Btn
                || v == binding.num5Btn) {
            // Checks only the clicked button, unchecks the rest, and takes the checked index plus
            // one. For example, tapping num4Btn gives i = 3 and a count of 4.
            for (int i = 0; i < concurrentNumRadioButtons.length; i++) {
                RadioButton radioButton = concurrentNumRadioButtons[i];
                radioButton.setChecked(radioButton == v);
                if (concurrentNumRadioButtons[i].isChecked()) {
                    mConcurrentNum = i + 1;
                }
            }

            // Applied to the download manager right away; this screen does not store the count
            // anywhere else.
            VideoDownloadManager.getInstance().setConcurrentCount(mConcurrentNum);
        } else if (v == binding.autoMergeYBtn) {
            // Both the running manager and the saved preference are updated, so the choice takes
            // effect now and initViews reads it back next time.
            VideoDownloadManager.getInstance().setShouldM3U8Merged(true);
            AppUtil.setShouldM3U8Merged(getBaseContext(), true);
        } else if (v == binding.autoMergeNBtn) {
            VideoDownloadManager.getInstance().setShouldM3U8Merged(false);
            AppUtil.setShouldM3U8Merged(getBaseContext(), false);
        } else if (v == binding.notificationOn) {
            // Only the saved preference changes; the download manager is not called.
            AppUtil.setDownloadNotification(getBaseContext(), true);
        } else if (v == binding.notificationOff) {
            AppUtil.setDownloadNotification(getBaseContext(), false);
        }
    }

    // initialize views
    private void initViews() {
        // The same path is read again by the counting thread further down.
        binding.storeLocTxt.setText(VideoDownloadManager.getInstance().getDownloadPath());
        binding.openFileTxt.setOnClickListener(this);
        binding.clearDownloadCache.setOnClickListener(this);
        binding.clearDownloadCache.setText(R.string.clear_cache);

        // The order matters: the index in this array is what onResume and onClick turn into a
        // count.
        concurrentNumRadioButtons[0] = binding.num1Btn;
        concurrentNumRadioButtons[1] = binding.num2Btn;
        concurrentNumRadioButtons[2] = binding.num3Btn;
        concurrentNumRadioButtons[3] = binding.num4Btn;
        concurrentNumRadioButtons[4] = binding.num5Btn;
        for (RadioButton radioBox : concurrentNumRadioButtons) {
            radioBox.setOnClickListener(this);
        }

        this.binding.autoMergeYBtn.setOnClickListener(this);
        this.binding.autoMergeNBtn.setOnClickListener(this);
        // The radio state is seeded from saved preferences, not from the manager.
        if (AppUtil.getMergeM3u8Setting(getBaseContext())) {
            this.binding.autoMergeYBtn.setChecked(true);
        } else {
            this.binding.autoMergeNBtn.setChecked(true);
        }

        this.binding.notificationOn.setOnClickListener(this);
        this.binding.notificationOff.setOnClickListener(this);
        if (AppUtil.isDownloadNotificationOn(getBaseContext())) {
            this.binding.notificationOn.setChecked(true);
        } else {
            this.binding.notificationOff.setChecked(true);
        }
        // Sums the download folder's size off the main thread. If the folder does not exist, no
        // message is sent and the size text keeps its initial value.
        Thread countThread = new Thread() {
            @Override
            public void run() {
                String path = VideoDownloadManager.getInstance().getDownloadPath();
                File file = new File(path);
                if (file.exists()) {
                    long size = VideoStorageUtils.countTotalSize(file);
                    Message msg = TkDownloadSettingsActivity.this.mHandler.obtainMessage(MSG_STORE_SIZE);
                    msg.obj = VideoStorageUtils.getSizeStr(size);
                    // Delivered to handleMessage on the main thread, where the size TextView is
                    // updated.
                    TkDownloadSettingsActivity.this.mHandler.sendMessage(msg);
                }
            }
        };

        countThread.start();

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
            // finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void removeAllDownloads() {
        // Tasks are paused before their files are deleted, so running downloads are stopped first.
        VideoDownloadManager.getInstance().pauseAllDownloadTasks();
        VideoDownloadManager.getInstance().deleteAllVideoFiles();
        // Resets the guard so a later confirmed tap can run another delete.
        this.isDeletingFiles = false;
    }

    private static final String TAG = "DownloadSettings";
}
