// Stand-in for Google Mobile Ads (see MobileAds): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored banner is 50 dp high, 90 dp on a screen wider than 720 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width > 720 ? 90 : 50);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
