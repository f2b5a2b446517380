/*
 * Keeps small app settings and state in the default SharedPreferences, such as recent search keys
 * stored as one comma-joined string, page positions, the player speed index, splash ad values, the
 * user token and several boolean switches. Each getter supplies a default when its key is absent.
 * Writers use apply(), so later getters see the value at once while the disk write finishes in the
 * background. Methods without a Context argument reach the preferences through
 * MyApplication.getContext(). The rest launches a file picker, builds a rounded avatar, reports
 * free external storage, colors regex matches and hex-encodes an MD5 digest of the app's
 * signature.
 */
package com.alsania.cms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alsania.cms.MyApplication;
import com.alsania.cms.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    public static final long GB2 = 2 * 1024 * 1024;
    private static final String SEARCH_KEYS = "search_histories";
    private static final String TAG = "AppUtil";
    private static final String KEY_CN_LINE = "cn.line";

    /**
     * Moves key to the front of the stored history, dropping an earlier copy of it, and keeps at
     * most 12 entries. Example: stored "a,b,c" and key "b" give [a,b,c], then [a,c], then [b,a,c],
     * written back as "b,a,c". An empty or null key leaves the history unchanged.
     */
    public static void addSearchKey(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<String> listKeys;
        String allKeys = preferences.getString(SEARCH_KEYS, null);
        if (TextUtils.isEmpty(allKeys)) {
            listKeys = new ArrayList<>();
            listKeys.add(0, key);
        } else {
            String[] keys = allKeys.split(",");
            listKeys = new ArrayList<>(Arrays.asList(keys));
            listKeys.remove(key);
            listKeys.add(0, key);
        }

        // The list holds at least key here, so get(0) always exists; the loop stops at index 11,
        // so a 13th and any later entries are dropped.
        StringBuilder builder = new StringBuilder(listKeys.get(0));
        for (int i = 1; i < 12 && i < listKeys.size(); i++) {
            builder.append(",");
            builder.append(listKeys.get(i));
        }
        preferences.edit().putString(SEARCH_KEYS, builder.toString()).apply();
    }

    /**
     * Read back by getLastViewHomePage under the same "home.page" key, which defaults to 0.
     */
    public static void cacheLastHomePage(Context context, int position) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("home.page", position).apply();
    }

    /**
     * Paired with getLastRecordsPage under the same "records.page" key.
     */
    public static void cacheLastRecordsPage(Context context, int position) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("records.page", position).apply();
    }

    /**
     * Read back by getSpeedIndex, whose default is 1 rather than 0.
     */
    public static void cacheSpeedIndex(Context context, int position) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("player.speed", position).apply();
    }

    /**
     * getSplashAdActionUrl returns null until this has been called.
     */
    public static void cacheSplashAdActionUrl(String url) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ad.splash.action", url);
        editor.apply();
    }

    public static void cacheSplashAdImg(String img) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ad.splash.img", img);
        editor.apply();
    }

    /**
     * getUserToken returns null until a token has been cached here.
     */
    public static void cacheUserToken(String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user.token", token);
        editor.apply();
    }

    /**
     * Opens a picker for openable content seeded with the given file's URI and delivers the choice
     * to the activity's onActivityResult with requestCode; a directory is rejected with only a log
     * entry.
     */
    public static void chooseFile(Activity activity, File folder, String mimeType, int requestCode) {
        if (folder.isDirectory()) {
            Log.e(TAG, "不能选择文件夹");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.alsania.cms.provider", folder);
        } else {
            uri = Uri.fromFile(folder);
        }
        intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Lets the receiving picker read the content URI without holding a storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores an empty string, which getSearchKeys treats like a missing key and turns into an
     * empty list.
     */
    public static void clearSearchKeys(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SEARCH_KEYS, "").apply();
    }

    private static RoundedBitmapDrawable errDrawable;
    /**
     * Builds the default avatar with corners rounded by the dimen_8dp size in pixels; the cast
     * requires ic_avatar_def to resolve to a BitmapDrawable.
     */
    public static Drawable getDefaultVideoAvatar() {
        if (errDrawable != null) {
            return errDrawable;
        }

        Context context = MyApplication.getContext();
        int pixels = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        Bitmap src = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_avatar_def)).getBitmap();

        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), src);
        drawable.setCornerRadius(pixels);
        return drawable;
    }

    /**
     * Returns free bytes on primary external storage in kilobytes, or -1 when it is not mounted.
     * Example: 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes, so 4,000,000.
     */
    public static long getFreeSpaceK() {
        if (!isSDCardEnable())
            return -1L;
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(sdcard);
        long blockSize = statFs.getBlockSizeLong();
        long blocks = statFs.getAvailableBlocksLong();
        return (blocks * blockSize) / 1024;
    }

    public static int getLastRecordsPage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("records.page", 0);
    }

    public static int getLastViewHomePage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("home.page", 0);
    }

    /**
     * Defaults to false; setShouldM3U8Merged writes the same "m3u8_auto_mp4" key.
     */
    public static boolean getMergeM3u8Setting(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("m3u8_auto_mp4",false);
    }

    /**
     * Splits the comma-joined string written by addSearchKey back into a newest-first list; a
     * missing or empty value gives an empty list.
     */
    public static List<String> getSearchKeys(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String allKeys = preferences.getString(SEARCH_KEYS, null);
        List<String> listKeys = new ArrayList<>();
        if (TextUtils.isEmpty(allKeys)) {
            return listKeys;
        }
        Collections.addAll(listKeys, allKeys.split(","));
        return listKeys;
    }

    /**
     * Returns the bytes of the first signature the package manager reports for this app, or null
     * if the lookup throws.
     */
    private static byte[] getSignature(Context context) {
        try {
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature sign = packInfo.signatures[0];
            return sign.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getSpeedIndex(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("player.speed", 1);
    }

    public static String getSplashAdActionUrl() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        return preferences.getString("ad.splash.action", null);
    }

    public static String getSplashAdImg() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        return preferences.getString("ad.splash.img", null);
    }

    public static String getUserToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        return preferences.getString("user.token", null);
    }

    /**
     * Colors every regex match, widened by left characters before and right after, with the parsed
     * color such as "#FF0000". Example: text "abc123", regEx "\\d+", left 1, right 0: the match
     * spans 3 to 6, so the span covers 2 to 6, "c123". The widened range must stay inside text or
     * setSpan throws, and an unparseable color makes Color.parseColor throw.
     */
    public static SpannableString highlight(Context context, String text, String regEx, String color, int left, int right) {
        SpannableString ss = new SpannableString(text);
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
            ss.setSpan(span, matcher.start() - left, matcher.end() + right,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }

    /**
     * Shares KEY_CN_LINE with setCnLineSwitch and reads false until that is called.
     */
    public static boolean isCnLineOn() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        return preferences.getBoolean(KEY_CN_LINE, false);
    }

    public static boolean isDownloadNotificationOn(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("download_notification", false);
    }

    /**
     * True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as not enabled.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Hex-encodes the MD5 digest of the bytes from getSignature, returning an empty string if
     * hashing throws.
     */
    public static String md5Signature(Context context) {
        byte[] signature = getSignature(context);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(signature);
            byte[] cert = md5.digest();

            StringBuilder hexString = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
            // Example: byte -1 maps to 255, "ff"; byte 10 is below 16, so a "0" pad gives "0a".
            for (int b : cert) {
                int t = b & 0xff;
                if (b < 0) {
                    t = b + 256;
                }
                if (t < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(t));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setCnLineSwitch(Context context, boolean on) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(KEY_CN_LINE, on).apply();
    }

    public static void setDownloadNotification(Context context, boolean isOn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("download_notification", isOn);
        editor.apply();
    }

    public static void setShouldM3U8Merged(Context context,boolean merged){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("m3u8_auto_mp4", merged);
        editor.apply();
    }
}
