/*
 * Follows the app's launch from the manifest's launcher intent through each activity that starts
 * the next one. It stops when an activity starts nothing more, and that last screen must be
 * TkActivity with its video grid filled. The screen is then saved as a png, with the latest dialog
 * drawn over it if one is showing, and as an indented text dump of the visible view tree. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.alsania.cms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.adapter.SimpleVideoAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Starts the app as Android would: the launcher activity of the manifest, then each activity it
 * starts, until the main screen shows its video grid. What the screen shows is left in
 * target/start-screen.png and target/start-screen.txt. The host grants the storage permission the
 * app asks for, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the first activity starts, so every permission request
        // during the launch sees them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // A null intent, or one without an explicit component, means the last activity started
        // nothing this loop can build, so the loop ends.
        while (intent != null && intent.getComponent() != null) {
            Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // The result of the wait is ignored. On a timeout, getNextStartedActivity returns null
            // and the assertion below judges where the launch stopped.
            TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || hasVideoGrid(started.getWindow().getDecorView()));
            intent = shadowOf(app).getNextStartedActivity();
            activity = started;
        }
        View screen = activity.getWindow().getDecorView();
        assertTrue(activity instanceof TkActivity && hasVideoGrid(screen));
        save(screen, ShadowDialog.getLatestDialog());
    }

    /**
     * True once a list on the screen holds videos.
     */
    private static boolean hasVideoGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SimpleVideoAdapter2) {
            // More than one item is required, so a grid with a single entry does not count. A list
            // with any other adapter is searched further as a ViewGroup.
            return ((RecyclerView) view).getAdapter().getItemCount() > 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasVideoGrid(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void save(View screen, Dialog dialog) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled white first so areas the views leave undrawn come out white in the
        // png.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        try (PrintWriter text = new PrintWriter("target/start-screen.txt")) {
            dump(screen, text, "");
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // 0x99 is the alpha value, so the screen is dimmed by translucent black before the
                // dialog is drawn over it. The dialog is centred by shifting it half the size
                // difference; for example, a 1080-pixel-wide screen and a 900-pixel-wide dialog
                // give a shift of 90 pixels.
                canvas.drawColor(0x99000000);
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                text.println("dialog:");
                dump(window, text, "  ");
            }
        }
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void dump(View view, PrintWriter out, String indent) {
        // A view that is not visible is skipped together with all its children, so the dump lists
        // only what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is 0x7f belong to the app's resources and are printed by name. Other
        // ids, including the -1 of a view without an id, are left out.
        String id = (view.getId() >>> 24) != 0x7f ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out, indent + "  ");
            }
        }
    }
}
