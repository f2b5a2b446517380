/*
 * Shows an HTML page packed as a raw resource in a web view placed inside a plain container
 * layout. onCreate reads the resource named by pageRes into memory, decodes it as UTF-8 and hands
 * the text to the web view, so a subclass shows another page by overriding pageRes alone. If the
 * resource can't be read, the screen closes at once.
 */
package com.teltalix.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teltalix.common.databinding.ActivitySimpleContainerBinding;
import com.teltalix.common.databinding.FragmentWebBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows the privacy policy, a page that ships with the app.
 */
public class PrivacyActivity extends AppCompatActivity {

    /**
     * Raw resource read by onCreate; UserTermsActivity overrides this to show its own page in the
     * same screen.
     */
    protected int pageRes() {
        return R.raw.privacy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySimpleContainerBinding binding = ActivitySimpleContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FragmentWebBinding web = FragmentWebBinding.inflate(getLayoutInflater(), binding.container, true);
        try (InputStream in = getResources().openRawResource(pageRes())) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream; writing only n bytes keeps
            // stale buffer bytes out when the last chunk is short.
            for (int n; (n = in.read(buffer)) != -1; ) {
                page.write(buffer, 0, n);
            }
            web.web.loadDataWithBaseURL(null, page.toString(StandardCharsets.UTF_8.name()), "text/html", "utf-8", null);
        } catch (IOException e) {
            finish();
        }
    }
}
