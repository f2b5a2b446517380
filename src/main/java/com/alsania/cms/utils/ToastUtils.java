/*
 * Shows centered long toasts through one shared Toast built on the application context, so a new
 * message replaces the text of the visible toast instead of queuing behind it.
 */
package com.alsania.cms.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.alsania.cms.MyApplication;

public class ToastUtils {
    /**
     * Created on the first show and reused after that; calls need a Looper thread, normally the
     * main thread, as Toast requires.
     */
    private static Toast sToast;

    public static void show(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void show(int id) {
        if (sToast == null) {
            sToast = Toast.makeText(MyApplication.getContext(), id, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(id);
        }
        sToast.show();
    }
}
