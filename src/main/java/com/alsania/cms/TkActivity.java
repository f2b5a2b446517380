/*
 * Hosts the bottom-navigation screens. On creation it wires the nav view to the NavController,
 * sends a local hide-search broadcast on each destination change, and requests storage and
 * internet permissions when either check fails. It also jumps to the download tab when the launch
 * intent carries a non-empty page extra. Each resume calls
 * TermsPrivacyCheckDialog.showPermissionCheck, and on destroy it resets the orientation and passes
 * null to SearchResultAdapter's highlight string.
 */
package com.alsania.cms;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.alsania.cms.adapter.SearchResultAdapter;
import com.alsania.cms.databinding.ActivitySnapBinding;
import com.alsania.cms.permission.OnPermissionCallback;
import com.alsania.cms.permission.PermissionManager;
import com.alsania.cms.ui.download.NotificationUtils;
import com.alsania.cms.ui.home.HomeFragment;
import com.alsania.cms.utils.ToastUtils;
import com.teltalix.common.TermsPrivacyCheckDialog;

public class TkActivity extends AppCompatActivity {
    private NavController navController;

    private ActivitySnapBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySnapBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // set up the bottom navigation
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_records,
                R.id.navigation_download,
                R.id.navigation_settings)
                .build();
        // Finds the controller of the nav host view in this layout, so it must run after
        // setContentView has put that view in place.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_tk);
        // Selecting a bottom item navigates to the destination with the same id, and the checked
        // item follows the current destination.
        NavigationUI.setupWithNavController(this.binding.navView, navController);

        // Runs on every destination change, whether it comes from the bottom bar or from the
        // navigate call further down.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
                Intent intentBroadcast = new Intent();
                intentBroadcast.setAction(HomeFragment.ACTION_HIDE_SEARCH);
                // The intent carries only the ACTION_HIDE_SEARCH action and no extras, and
                // LocalBroadcastManager delivers it only within this app's process.
                LocalBroadcastManager.getInstance(TkActivity.this.getBaseContext()).sendBroadcast(intentBroadcast);
            }
        });

        // check write_read permission
        boolean writePermissionGranted = PermissionManager.getInstance().checkPermission(TkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean netPermissionGranted = PermissionManager.getInstance().checkPermission(TkActivity.this, Manifest.permission.INTERNET);
        // If either check fails, all three permissions are requested together, including
        // READ_EXTERNAL_STORAGE, which is never checked on its own here.
        if (!writePermissionGranted || !netPermissionGranted) {
            // no permission then request permission first
            OnPermissionCallback callback = new OnPermissionCallback() {
                @Override
                public void onSuccess(String... permissions) {
                    // do nothing
                }

                // When the request reports a failure, a toast explains it and the activity
                // finishes, so this screen does not stay open after a refusal.
                @Override
                public void onFail(String... permissions) {
                    // show permission denied
                    ToastUtils.show(R.string.no_write_read_permission);
                    TkActivity.this.finish();
                }
            };

            PermissionManager.getInstance().requestPermission(TkActivity.this, callback,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET);
        }

        // open the download page when the intent asks for a page
        Intent intent = getIntent();
        String page = intent.getStringExtra(NotificationUtils.KEY_PAGE);
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so only a
        // non-empty value opens the download tab, whatever that value is.
        if (!TextUtils.isEmpty(page)) {
            // Single-top avoids stacking a second copy of the download page. The back stack is
            // popped up to and including home with its state saved, and setRestoreState brings
            // back any state saved earlier for the download destination.
            NavOptions navOptions = new NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.navigation_home, true, true)
                    .setRestoreState(true)
                    .build();

            this.navController.navigate(R.id.navigation_download, null, navOptions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only at creation. It is given the base context and the
        // support fragment manager that a dialog fragment needs to be shown.
        TermsPrivacyCheckDialog.showPermissionCheck(this.getBaseContext(), this.getSupportFragmentManager());
    }

    public void navigateToBrowser(String url) {
    }

    @Override
    public void onDestroy() {
        // Clears any orientation request so the system chooses the orientation again.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The value is set on the class rather than on an adapter instance, so null is passed here
        // when this activity goes away.
        SearchResultAdapter.setHighlightString(null);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private static final String TAG = "TkActivity";
}
