/*
 * Routes a click to one of two SplashActivity handlers picked by an int fixed at construction:
 * type 0 goes to onJumpClick, and any other value goes to onSplashAdClick.
 */
package com.alsania.cms;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {
    public final int type;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.onJumpClick(v);
                return;
            default:
                this.activity.onSplashAdClick(v);
                return;
        }
    }
}
