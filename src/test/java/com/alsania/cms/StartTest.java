/*
 * Checks the start flow. The splash screen fetches the service settings and opens TkActivity when
 * its timer ends or when skip is tapped, and opens nothing once the user has left it. The main
 * screen must show five tabs and navigate between them, ask for consent until the user agrees,
 * close when storage is refused or consent is cancelled, and link from the consent text to the
 * terms page. Timers are driven by advancing the main looper, and started screens are read from
 * the intents Robolectric records.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alsania.cms.utils.AppUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltalix.common.UserTermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashAsksForTheServiceAndOpensTheMainScreenOnItsTimer() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash asks the test server for the service settings. The splash image url arrives
        // in the background and is stored through AppUtil.
        assertTrue(TestServer.waitFor(() -> AppUtil.getSplashAdImg() != null));
        assertEquals(TestServer.get().url() + "/media/image/splash.png", AppUtil.getSplashAdImg());
        // 1200 milliseconds of main looper time is expected to cover the splash timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(TkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Skip opens the main screen at once, without waiting for the timer, and finishes the
        // splash.
        splash.findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsTimerOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is backed out of and destroyed before its timer runs. Advancing the same 1200
        // milliseconds must start nothing, so leaving cancels the pending start.
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainScreenHasItsTabsAndAsksForConsentUntilAgreed() {
        TkActivity main = Robolectric.buildActivity(TkActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.navigation_records);
        // The idle lets the navigation transaction run. The nav host's primary navigation fragment
        // is then the destination shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_tk)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof com.alsania.cms.ui.favor.RecordsFragment);

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(com.teltalix.common.R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());
        // The dialog record is cleared so that a second main screen showing no dialog proves the
        // agreement was kept.
        ShadowDialog.reset();
        Robolectric.buildActivity(TkActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingStorageClosesTheMainScreen() {
        TkActivity main = Robolectric.buildActivity(TkActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.no_write_read_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellingConsentClosesTheMainScreen() {
        TkActivity main = Robolectric.buildActivity(TkActivity.class).setup().get();
        // Cancelling consent finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(com.teltalix.common.R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentLinkOpensTheTermsAndTheOneDialogComesBack() {
        ActivityController<TkActivity> main = Robolectric.buildActivity(TkActivity.class).setup();
        // Pausing and resuming must not stack a second consent dialog, so exactly one shown dialog
        // is still showing.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        TextView comment = ShadowDialog.getLatestDialog().findViewById(com.teltalix.common.R.id.permissions_comment);
        Spanned text = (Spanned) comment.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The consent text holds two links, and the first opens UserTermsActivity.
        assertEquals(2, links.length);
        links[0].onClick(comment);
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(UserTermsActivity.class.getName(), terms.getComponent().getClassName());
        UserTermsActivity page = Robolectric.buildActivity(UserTermsActivity.class, terms).setup().get();
        // The terms page is built from the recorded intent. Its web view must have been loaded
        // with text containing 用户协议, through the raw page load in PrivacyActivity.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(com.teltalix.common.R.id.web))
                .getLastLoadDataWithBaseURL().data.contains("用户协议"));
        shadowOf(Looper.getMainLooper()).idle();
        // The consent dialog is hidden while the terms page is open and shows again once the main
        // screen resumes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
