/*
 * Shows the splash and then opens TkActivity through launchMain, which every path reaches via
 * MSG_TO_MAIN. When AppUtil has a splash ad image, Glide sets it as the window background, the
 * icon and text are hidden, and the timer is 3600 ms; otherwise it is 1200 ms. The jump button
 * sends the message at once, and a tap on the ad opens its action URL and cancels the timer.
 */
package com.alsania.cms;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alsania.cms.databinding.ActivitySplashBinding;
import com.alsania.cms.ui.UserManager;
import com.alsania.cms.utils.AppUtil;

import io.reactivex.annotations.Nullable;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set to true in launchMain and never reset here.
     */
    public static boolean launched;
    private static final int MSG_TO_MAIN = 1;

    private ActivitySplashBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TO_MAIN) {
                launchMain();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UserManager.getInstance().autoLoad(this);
        findViewById(R.id.jump).setOnClickListener(this::onJumpClick);
        binding.container.setOnClickListener(this::onSplashAdClick);

        String url = AppUtil.getSplashAdImg();
        if (!TextUtils.isEmpty(url)) {
            // Loaded with the application context, so the request follows the app's lifecycle
            // rather than this activity's.
            Glide.with(MyApplication.getContext()).load(url).into(new CustomTarget<Drawable>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The image fills the window behind the content, so the icon and text are
                    // hidden to keep them off it.
                    getWindow().getDecorView().setBackground(resource);
                    binding.appIcon.setVisibility(View.GONE);
                    binding.appText.setVisibility(View.GONE);
                }
            });
            handler.sendEmptyMessageDelayed(MSG_TO_MAIN, 3600);
        } else {
            handler.sendEmptyMessageDelayed(MSG_TO_MAIN, 1200);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before its timer opens nothing.
        handler.removeMessages(MSG_TO_MAIN);
        super.onDestroy();
    }

    void onSplashAdClick(View view) {
        String url = AppUtil.getSplashAdActionUrl();
        // With no action URL the tap does nothing and the timer keeps running; after opening the
        // URL the timer is gone, so only the jump button moves on.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            handler.removeMessages(MSG_TO_MAIN);
        }
    }

    void onJumpClick(View view) {
        // Runs launchMain now; the delayed timer message stays queued until launchMain removes it.
        Message message = handler.obtainMessage(MSG_TO_MAIN);
        handler.sendMessage(message);
    }

    private void launchMain() {
        launched = true;
        // Clears the pending timer message, so a jump tap followed by the timer cannot open
        // TkActivity twice.
        handler.removeMessages(MSG_TO_MAIN);
        startActivity(new Intent(getBaseContext(), TkActivity.class));
        // Finishing takes the splash off the back stack, so pressing back does not return to it.
        SplashActivity.this.finish();
    }
}
