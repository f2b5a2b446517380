// Stand-in for Google Mobile Ads (see MobileAds): the status of an initialisation that set up nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
