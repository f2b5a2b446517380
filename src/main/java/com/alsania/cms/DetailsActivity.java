/*
 * Shows one video's detail card and its episode grid, and sends a tapped episode either to the
 * downloader or to PlayerActivity. start() reads the video from the "video" extra; onCreate draws
 * it at once through refreshUI and also asks VideoViewModel for fresh details, whose reply
 * replaces data and redraws. A CurrentVideoHelper holds the video, the chosen line and the play
 * index; the line tabs pick which URL list the adapter shows, and the same helper object is handed
 * to PlayerActivity on play. refreshUI is the one place that repaints the card and rebuilds the
 * tabs, and it finishes the screen when data is null.
 */
package com.alsania.cms;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.adapter.VideoListAdapter;
import com.alsania.cms.adapter.VideoUrlInfo;
import com.alsania.cms.databinding.ActivityDetailsBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.GBannerAdHelper;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.ui.VideoViewModel;
import com.alsania.cms.utils.AppUtil;
import com.alsania.cms.utils.DateUtils;
import com.alsania.cms.utils.ToastUtils;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.VideoData;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity {
    private static final String TAG = "DetailsActivity";
    /**
     * Passed to ActivityCompat.requestPermissions and matched again in onRequestPermissionsResult
     * to pick out this screen's storage request.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    private static final int MSG_REFRESH_BANNER_AD = 1;
    private static final int MSG_REFRESH_UI = 2;

    private ActivityDetailsBinding binding;
    private VideoListAdapter adapter;
    private VideoViewModel viewModel;
    private VideoData data;

    /**
     * Runs on the main looper so the adapter is touched on the UI thread; MSG_REFRESH_UI is posted
     * 100 ms after a download is queued and redraws the whole grid.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_UI) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private GBannerAdHelper gAdHelper;
    private CurrentVideoHelper currentVideoHelper;

    /**
     * Ad entries never open this screen: their getPlayUrls value is parsed as a URI and shown by
     * any app that handles ACTION_VIEW. Other entries travel in the "video" extra, which onCreate
     * reads back with getSerializableExtra.
     */
    public static void start(Context context, VideoData data) {
        if (data.isAd()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getPlayUrls())));
        } else {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("video", data);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GFirebaseEventUtil.logScreenEvent("详情");

        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        data = (VideoData) getIntent().getSerializableExtra("video");
        // With no extra the screen closes before any view is wired; the return keeps later lines
        // from using a null data.
        if (data == null) {
            finish();
            return;
        }

        // Built from the intent's copy; the detail reply later swaps its data through
        // setVideoData, so the helper handed to PlayerActivity carries the fetched version once
        // that reply has arrived.
        currentVideoHelper = CurrentVideoHelper.newInstance(data);
        adapter = new VideoListAdapter();
        adapter.addItemClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                VideoUrlInfo info = adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.download) {
                    // A true result means at least one storage permission was missing and the
                    // prompt is now showing, so this tap does nothing and the user taps again
                    // after granting.
                    if (requestPermissions()) {
                        return;
                    }
                    VideoTaskItem videoTaskItem = createDownloadEntity(data, info);
                    // The history row is written before startDownload, with the same task item the
                    // manager receives.
                    DbProxy.getInstance().addOrUpdateDownloadHistory(data, videoTaskItem);
                    VideoDownloadManager.getInstance().startDownload(videoTaskItem);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_UI, 100);
                } else {
                    // The selected tab is the line; getPlayIndex turns the grid position into the
                    // helper's play index, since the grid order can be reversed by onOrderClick.
                    currentVideoHelper.setPlayIndex(binding.tabLines.getSelectedTabPosition(), adapter.getPlayIndex(position));
                    PlayerActivity.play(DetailsActivity.this, currentVideoHelper);
                }
            }
        });
        // Episodes are laid out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        binding.recyclerView.setAdapter(adapter);
        binding.videoCard.favor.setOnClickListener(this::onFavorClick);
        binding.videoCard.favor.setSelected(DbProxy.getInstance().isFavored(currentVideoHelper.getVideoData()));
        binding.order.setOnClickListener(this::onOrderClick);

        viewModel.getVideoDetailData().observe(this, new Observer<RVodDetailsResp>() {
            @Override
            public void onChanged(RVodDetailsResp resp) {
                // Only code 0 with non-null data counts as success; anything else shows the
                // network-error toast and leaves the intent's data on screen.
                if (resp.getCode() == 0 && resp.getData() != null) {
                    data = resp.getData();
                    currentVideoHelper.setVideoData(data);

                    // For a video that is already favored, favor is called again with the fetched
                    // data.
                    if (DbProxy.getInstance().isFavored(data)) {
                        DbProxy.getInstance().favor(data);
                    }
                    refreshUI();
                    // refreshUI has just rebuilt the tabs, so a count of zero means the video has
                    // no play lines and the empty note is shown.
                    if (binding.tabLines.getTabCount() == 0) {
                        binding.noVideoInfo.setVisibility(View.VISIBLE);
                    } else {
                        binding.noVideoInfo.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(R.string.network_error);
                }
            }
        });
        // Issued after the observer is attached; the reply arrives through onChanged above.
        viewModel.details(data.vId);

        // Switching tabs records the line in the helper and loads that line's URL list into the
        // grid.
        binding.tabLines.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int line = binding.tabLines.getSelectedTabPosition();
                currentVideoHelper.setLineIndex(line);
                adapter.setVideoInfos(currentVideoHelper.getVideoUrls(line));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First paint uses the intent's data, before any detail reply.
        refreshUI();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(data.vName);
        }
        // Asks for storage up front without waiting; the download tap checks again on its own.
        requestPermissions();

        gAdHelper = new GBannerAdHelper(this, binding.adContainer);
    }

    /**
     * Only ever marks the video as favored; there is no path here that clears it.
     */
    void onFavorClick(View view) {
        DbProxy.getInstance().favor(currentVideoHelper.getVideoData());
        binding.videoCard.favor.setSelected(true);
    }

    /**
     * Flips the adapter's order, then sets the label from the new state.
     */
    void onOrderClick(View view) {
        adapter.revertDesc();
        binding.order.setText(adapter.isDesc() ? R.string.desc : R.string.asc);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only data is replaced here; a missing extra leaves it null, and refreshUI then finishes
        // the screen.
        data = (VideoData) intent.getSerializableExtra("video");
        refreshUI();
    }

    private void refreshUI() {
        if (data == null) {
            finish();
            return;
        }
        Resources resources = getResources();
        // The 8dp dimension in pixels, used as the corner radius of the cover.
        int round = resources.getDimensionPixelSize(R.dimen.dimen_8dp);
        binding.videoCard.container.setVisibility(View.VISIBLE);
        // Placeholder, fallback and error all use the default avatar, so a null vPic or a failed
        // load still shows an image.
        Glide.with(this)
                .load(data.vPic)
                .placeholder(AppUtil.getDefaultVideoAvatar())
                .fallback(AppUtil.getDefaultVideoAvatar())
                .error(AppUtil.getDefaultVideoAvatar())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(round))))
                .into(binding.videoCard.avatar);
        binding.videoCard.note.setText(data.getvNote());
        binding.videoCard.favor.setSelected(DbProxy.getInstance().isFavored(data));
        binding.videoCard.name.setText(data.vName);
        binding.videoCard.publishInfo.setText(data.vPublishyear + " " + data.vPublisharea);
        binding.videoCard.actor.setText("演员：" + data.vActor);
        binding.videoCard.director.setText("导演：" + data.vDirector);
        // tid is narrowed to short for the type-name lookup.
        binding.videoCard.type.setText(DbProxy.getInstance().getTypeName(data.tid.shortValue()));
        // vAddtime is in seconds; the 1000L keeps the product in long, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms without int overflow.
        binding.videoCard.time.setText(DateUtils.dateFormat(data.vAddtime * 1000L));
        binding.videoCard.description.setText(data.getDescription());
        // When no tabs are built, the grid and the empty note are left as they were.
        if (currentVideoHelper.buildLineTabs(binding.tabLines)) {
            binding.noVideoInfo.setVisibility(View.GONE);
            int line = binding.tabLines.getSelectedTabPosition();
            adapter.setVideoInfos(currentVideoHelper.getVideoUrls(line));
        }
        // Keeps the order label in step with the adapter after each repaint.
        binding.order.setText(adapter.isDesc() ? R.string.desc : R.string.asc);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // gAdHelper is still null when onCreate finished early on a missing extra.
        if (gAdHelper != null) {
            gAdHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when either permission is missing; both missing go out as one combined request,
     * so the flag always equals !permissions.isEmpty().
     */
    private boolean requestPermissions() {
        boolean requestPermission = false;
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission = true;
            permissions.add(WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission = true;
            permissions.add(READ_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE);
        }
        return requestPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Shows the denial toast once for each denied entry, so two denials call show twice.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show(R.string.permission_deny_toast);
                }
            }
        }
    }

    /**
     * The task takes the episode's URL and title and the video's cover and name.
     */
    private VideoTaskItem createDownloadEntity(VideoData data, VideoUrlInfo info) {
        return new VideoTaskItem(info.url, data.vPic, info.title, data.vName);
    }
}
