/*
 * Callback with success and failure hooks taking permission strings, plus two request codes.
 */
package com.alsania.cms.permission;

public interface OnPermissionCallback {
    int PERMISSION_ALERT_WINDOW = 2769;
    int PERMISSION_WRITE_SETTING = 2770;

    void onSuccess(String... permissions);

    void onFail(String... permissions);
}
