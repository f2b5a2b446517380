package com.alsania.cms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cmsserver.CmsServer;

/**
 * The CMS stand-in on a loopback port, started once, with its console kept for the tests to read.
 */
public final class TestServer {
    private static CmsServer server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    public static synchronized CmsServer get() {
        if (server == null) {
            try {
                server = new CmsServer(new File("stubs/cms-data.json"), 0, new PrintStream(console, true)).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cms.host", server.url());
        }
        return server;
    }

    /**
     * The last otp code the stand-in printed for the email.
     */
    public static String otp(String email) {
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(email) + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Runs the main looper, its clock going on with the wall clock, until the condition holds, for
     * at most 20 s; false when it never did.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(20_000, condition);
    }

    public static boolean waitFor(long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Makes the request and waits for the next value the LiveData posts.
     */
    public static <T> T next(LiveData<T> data, Runnable request) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        values.clear();
        request.run();
        if (!waitFor(() -> !values.isEmpty())) {
            throw new AssertionError("no value posted");
        }
        return values.get(0);
    }

    private TestServer() {
    }
}
