/*
 * Builds the settings screen: a line switch, a choice of whether M3U8 downloads are merged, and
 * rows for more download settings, sharing, rating, privacy, terms and an email contact.
 * onViewCreated restores the current choices and wires each row to a public on…Click method
 * through SettingsClickListener. The merge choice is written to two places at once: the
 * VideoDownloadManager singleton and AppUtil. AppUtil is the copy read back the next time the view
 * is built. onStart shows the contact address once UserManager has a service.
 */
package com.alsania.cms.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alsania.cms.R;
import com.alsania.cms.TkDownloadSettingsActivity;
import com.alsania.cms.databinding.FragmentSettingsBinding;
import com.alsania.cms.ui.AuthViewModel;
import com.alsania.cms.ui.GFirebaseEventUtil;
import com.alsania.cms.ui.UserManager;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.VideoDownloadManager;
import com.teltalix.common.Common;
import com.teltalix.common.PrivacyActivity;
import com.teltalix.common.UserTermsActivity;

public class SettingsFragment extends Fragment {
    private static final String TAG = "SettingsFragment";
    private FragmentSettingsBinding binding;
    private AuthViewModel viewModel;

    public void onMergeYesClick(View view) {
        // Both writes are needed. The manager's value takes effect in this process, while
        // AppUtil's copy is the one read back in onViewCreated to pick which button starts
        // checked.
        VideoDownloadManager.getInstance().setShouldM3U8Merged(true);
        AppUtil.setShouldM3U8Merged(getContext(), true);
    }

    public void onMergeNoClick(View view) {
        VideoDownloadManager.getInstance().setShouldM3U8Merged(false);
        AppUtil.setShouldM3U8Merged(getContext(), false);
    }

    public void onMoreSettingsClick(View view) {
        Intent intent = new Intent(getContext(), TkDownloadSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onShareClick(View view) {
        GFirebaseEventUtil.logScreenEvent("分享");
        Common.shareAppLink(getContext());
    }

    public void onRateClick(View view) {
        GFirebaseEventUtil.logScreenEvent("打分");
        Common.toGooglePlay(getContext());
    }

    public void onPrivacyClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PrivacyActivity.class);
        getContext().startActivity(intent);
    }

    public void onTermsClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), UserTermsActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the same instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        // Passing false leaves attaching the root to the fragment machinery, which adds it to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Anything that reads binding must run only while the view exists, from onCreateView to
        // this point.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated and again each time the screen returns, so the address
        // appears as soon as the service is known. Until then the summary keeps its layout text.
        if (UserManager.getInstance().getService() != null) {
            binding.summaryContactUs.setText(UserManager.getInstance().getService().email);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GFirebaseEventUtil.logScreenEvent("设置");

        // The state is set before the listener is attached, so restoring the switch does not write
        // the setting back.
        binding.cnLineSwitch.setChecked(AppUtil.isCnLineOn());
        binding.cnLineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppUtil.setCnLineSwitch(getContext(), isChecked);
            }
        });

        // Click listeners do not fire on setChecked, so checking a button below does not re-run
        // the merge handlers.
        binding.autoMergeYBtn.setOnClickListener(new SettingsClickListener(this, 0));
        binding.autoMergeNBtn.setOnClickListener(new SettingsClickListener(this, 1));

        // Only one of the two buttons is checked here, chosen by the stored merge setting.
        if (AppUtil.getMergeM3u8Setting(getContext())) {
            binding.autoMergeYBtn.setChecked(true);
        } else {
            binding.autoMergeNBtn.setChecked(true);
        }

        binding.moreDownloadSettings.setOnClickListener(new SettingsClickListener(this, 2));
        binding.share.setOnClickListener(new SettingsClickListener(this, 3));
        binding.toScore.setOnClickListener(new SettingsClickListener(this, 4));
        binding.privacy.setOnClickListener(new SettingsClickListener(this, 5));
        // Index 6 falls through to the default branch of SettingsClickListener, which opens the
        // terms.
        binding.terms.setOnClickListener(new SettingsClickListener(this, 6));
        binding.contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when there is no service or its email is empty.
                if (UserManager.getInstance().getService() != null && !TextUtils.isEmpty(UserManager.getInstance().getService().email)) {
                    String[] addresses = new String[]{UserManager.getInstance().getService().email};
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the targets to email apps.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    // The same single address is used for both To and CC.
                    intent.putExtra(Intent.EXTRA_CC, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.profile_contact_us) + " by " + "*");
                    intent.putExtra(Intent.EXTRA_TEXT, "感謝您的聯繫");
                    try {
                        // If no app can handle the intent, the user gets a short toast instead of
                        // a crash.
                        startActivity(Intent.createChooser(intent, getString(R.string.select_email_title)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.err_no_email, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
