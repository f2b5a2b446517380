/*
 * Logs a Firebase Analytics "page_view" event whose "page_title" parameter is the given type.
 */
package com.alsania.cms.ui;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alsania.cms.MyApplication;

public class GFirebaseEventUtil {

    private static FirebaseAnalytics firebaseAnalytics;
    public static void logScreenEvent(String type) {
        // Created lazily on first call from the application context, so no activity is needed.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        }
        Bundle params = new Bundle();
        params.putString("page_title", type);

        firebaseAnalytics.logEvent("page_view", params);
        Log.w("XXXX", "logScreenEvent: " + type);
    }
}
