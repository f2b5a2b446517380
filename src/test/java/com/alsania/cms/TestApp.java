package com.alsania.cms;

import android.os.HandlerThread;

import com.alsania.cms.db.DbProxy;

import java.lang.reflect.Field;

/**
 * The app under test. Robolectric makes a new application for every test in one process, while the
 * app's singletons live as long as the process: the database thread that DbProxy.init starts once
 * per process is renewed here before MyApplication sets everything up again. The app talks to the
 * CMS stand-in.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        TestServer.get();
        try {
            Field thread = DbProxy.class.getDeclaredField("dbThread");
            thread.setAccessible(true);
            HandlerThread old = (HandlerThread) thread.get(DbProxy.getInstance());
            if (old.isAlive()) {
                old.quit();
                thread.set(DbProxy.getInstance(), new HandlerThread("db.thread"));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
