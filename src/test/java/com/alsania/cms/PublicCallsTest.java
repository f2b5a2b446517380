/*
 * Calls public helpers and dialogs directly, outside the screens that normally use them, with a
 * SearchActivity as host or Context and the test server for network calls. Covered are the order
 * dialog surviving a recreate, the preview alert's back handling, the product cache, the sniffer
 * telling a video from an image, joining a local m3u8 into an mp4, account input checks, and date
 * formatting in the default zone.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.cms.ui.PreviewAlertDialog;
import com.alsania.cms.ui.ProductCache;
import com.alsania.cms.ui.settings.OrderDialog;
import com.alsania.cms.utils.DateUtils;
import com.alsania.cms.utils.M3u8Utils;
import com.alsania.cms.utils.SnifferUtils;
import com.alsania.cms.utils.UserUtils;
import com.alsania.network.response.ProductData;
import com.alsania.network.response.ProductOrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

    @Test
    public void theOrderDialogShowsTheOrder() {
        ProductOrderData order = new ProductOrderData();
        order.product = new ProductData();
        order.product.name = "月度会员";
        order.orderId = "A1";
        order.points = 100;
        order.money = 3.99;
        ActivityController<SearchActivity> host = Robolectric.buildActivity(SearchActivity.class).setup();
        OrderDialog.show(host.get().getSupportFragmentManager(), order);
        // The dialogs show through fragment transactions that are posted to the main looper, so
        // the test idles the looper before reading the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("月度会员", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The order's id, points and money are shown on three lines, and the money ends in a
        // dollar sign.
        assertEquals("订单号：A1\n消费积分：100\n待付金额：3.99$", ((TextView) dialog.findViewById(R.id.text)).getText().toString());

        // After the activity is recreated, the dialog shows again with the same title, so it keeps
        // its order through recreation.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("月度会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void thePreviewAlertIgnoresBackAndClosesOnAButton() {
        PreviewAlertDialog.show(activity, activity.getSupportFragmentManager(), "http://video", "title");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A back key release leaves the dialog open. Only the preview button dismisses it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productsAreCached() {
        ProductCache cache = new ProductCache();
        cache.autoLoadProducts(activity);
        // The products load in the background and the list stays null until they arrive. The test
        // server serves two products.
        assertTrue(TestServer.waitFor(() -> cache.getProductDataList() != null));
        assertEquals(2, cache.getProductDataList().size());
    }

    @Test
    public void theSnifferTellsAVideoFromAnImage() {
        String playlist = TestServer.get().url() + "/media/hls/2x10/s.m3u8";
        String image = TestServer.get().url() + "/media/image/s.png";
        SnifferUtils.sniffer(activity, "剧集", playlist);
        SnifferUtils.sniffer(activity, "图片", image);
        // Each sniff writes one VideoSniffer log, so two logs mean both urls were checked. The
        // playlist is logged as a video of type m3u8, and the png as no video.
        assertTrue(TestServer.waitFor(() -> ShadowLog.getLogsForTag("VideoSniffer").size() == 2));
        assertTrue(ShadowLog.getLogsForTag("VideoSniffer").stream().anyMatch(log -> log.msg.equals("video found: 剧集 m3u8 " + playlist)));
        assertTrue(ShadowLog.getLogsForTag("VideoSniffer").stream().anyMatch(log -> log.msg.equals("no video: " + image)));
    }

    @Test
    public void aLocalPlaylistIsJoinedIntoAnMp4BesideIt() throws Exception {
        File dir = new File(activity.getCacheDir(), "m3u8");
        dir.mkdirs();
        Files.write(new File(dir, "0.ts").toPath(), new byte[]{1, 2});
        Files.write(new File(dir, "1.ts").toPath(), new byte[]{3});
        File playlist = new File(dir, "v.m3u8");
        Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:10,\n0.ts\n#EXTINF:10,\n1.ts\n#EXT-X-ENDLIST\n".getBytes());
        M3u8Utils.transformM3U8ToMp4(playlist.getPath());
        // The two segments hold 2 bytes and 1 byte, so a 3-byte mp4 beside the playlist means the
        // segments were joined with nothing added.
        assertEquals(3, Files.readAllBytes(new File(dir, "v.mp4").toPath()).length);
        M3u8Utils.transformM3U8ToMp4(new File(dir, "missing.m3u8").getPath());
        // A playlist that does not exist produces no mp4.
        assertFalse(new File(dir, "missing.mp4").exists());
        // The display name drops the extension but keeps the path.
        assertEquals("/a/v", M3u8Utils.getDisplayName("/a/v.m3u8"));
    }

    @Test
    public void accountInputIsChecked() {
        // Spaces around the email are accepted. A password of five characters is rejected.
        assertTrue(UserUtils.isValidEmail(" user.name@example.com "));
        assertFalse(UserUtils.isValidEmail("user@"));
        assertFalse(UserUtils.isValidPassword("12345"));
        TextView error = new TextView(activity);
        error.setVisibility(View.GONE);
        // The first field that fails writes its prompt into the error view and makes that view
        // visible. The four-argument form checks the verification code as well.
        assertFalse(UserUtils.verify(error, "", "secret1"));
        assertEquals(activity.getString(R.string.prompt_phone_number), error.getText().toString());
        assertFalse(UserUtils.verify(error, "user@example.com", "secret1", ""));
        assertEquals(activity.getString(R.string.prompt_verification_code), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void datesAreShownInTheLocalZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC so the expected strings hold on any machine. It is
        // restored in finally because the default zone is shared by the whole JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 1718000000 seconds is 19884 days and 22400 seconds after the epoch, which is
            // 2024-06-10 at 06:13:20 UTC. The seconds are dropped from the display.
            assertEquals("2024/06/10", DateUtils.dateFormat(1718000000L * 1000));
            assertEquals("2024/06/10 06:13", DateUtils.format(1718000000L * 1000));
            // A time of 0 is shown as an empty string, not as 1970.
            assertEquals("", DateUtils.dateFormat(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
