package com.alsania.cms.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks and asks for runtime permissions. The answer comes back through the activity's result
 * registry, so the asking activity needs no result handler of its own.
 */
public class PermissionManager {
    private static final PermissionManager sInstance = new PermissionManager();
    private int requestCount;

    public static PermissionManager getInstance() {
        return sInstance;
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports onSuccess with every permission when all are granted, else onFail with the refused
     * ones.
     */
    public void requestPermission(ComponentActivity activity, OnPermissionCallback callback, String... permissions) {
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("permission#" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    List<String> refused = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue()) {
                            refused.add(entry.getKey());
                        }
                    }
                    if (refused.isEmpty()) {
                        callback.onSuccess(permissions);
                    } else {
                        callback.onFail(refused.toArray(new String[0]));
                    }
                }));
        launcher.get(0).launch(permissions);
    }
}
