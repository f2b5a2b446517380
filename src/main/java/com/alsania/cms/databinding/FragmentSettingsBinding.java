/*
 * Binds the settings screen: a ScrollView root holding seventeen required views. These are two
 * auto-merge radio buttons, a line switch with its title and summary, the common and
 * download-settings containers, the share and contact-us rows with their own titles and summaries,
 * and privacy, terms, score and more-settings text views. Both inflate overloads end in bind. bind
 * resolves every ID in declaration order and constructs the binding only when none is null; the
 * first absent ID aborts with NullPointerException. After construction, every reference is final,
 * so a binding always reflects the one view tree it was bound to.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot() as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names are the layout IDs in camelCase. For example, R.id.cn_line_switch becomes
   * cnLineSwitch, while IDs already written in camelCase, such as autoMergeNBtn, keep their form.
   */
  @NonNull
  public final RadioButton autoMergeNBtn;

  @NonNull
  public final RadioButton autoMergeYBtn;

  @NonNull
  public final SwitchCompat cnLineSwitch;

  @NonNull
  public final LinearLayoutCompat commonContainer;

  /**
   * contactUs and share are ConstraintLayout rows. Their title and summary texts are bound
   * separately as titleContactUs, summaryContactUs, titleShare and summaryShare.
   */
  @NonNull
  public final ConstraintLayout contactUs;

  @NonNull
  public final LinearLayoutCompat downloadSettingsContainer;

  @NonNull
  public final AppCompatTextView lineSummary;

  @NonNull
  public final AppCompatTextView lineTitle;

  @NonNull
  public final AppCompatTextView moreDownloadSettings;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final AppCompatTextView summaryContactUs;

  @NonNull
  public final AppCompatTextView summaryShare;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatTextView titleContactUs;

  @NonNull
  public final AppCompatTextView titleShare;

  @NonNull
  public final AppCompatTextView toScore;

  /**
   * Private, and reached only from bind once all seventeen lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton autoMergeNBtn, @NonNull RadioButton autoMergeYBtn,
      @NonNull SwitchCompat cnLineSwitch, @NonNull LinearLayoutCompat commonContainer,
      @NonNull ConstraintLayout contactUs,
      @NonNull LinearLayoutCompat downloadSettingsContainer,
      @NonNull AppCompatTextView lineSummary, @NonNull AppCompatTextView lineTitle,
      @NonNull AppCompatTextView moreDownloadSettings, @NonNull AppCompatTextView privacy,
      @NonNull ConstraintLayout share, @NonNull AppCompatTextView summaryContactUs,
      @NonNull AppCompatTextView summaryShare, @NonNull AppCompatTextView terms,
      @NonNull AppCompatTextView titleContactUs, @NonNull AppCompatTextView titleShare,
      @NonNull AppCompatTextView toScore) {
    this.rootView = rootView;
    this.autoMergeNBtn = autoMergeNBtn;
    this.autoMergeYBtn = autoMergeYBtn;
    this.cnLineSwitch = cnLineSwitch;
    this.commonContainer = commonContainer;
    this.contactUs = contactUs;
    this.downloadSettingsContainer = downloadSettingsContainer;
    this.lineSummary = lineSummary;
    this.lineTitle = lineTitle;
    this.moreDownloadSettings = moreDownloadSettings;
    this.privacy = privacy;
    this.share = share;
    this.summaryContactUs = summaryContactUs;
    this.summaryShare = summaryShare;
    this.terms = terms;
    this.titleContactUs = titleContactUs;
    this.titleShare = titleShare;
    this.toScore = toScore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the ScrollView root itself. The
    // optional attach follows as a separate addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Left holding the ID of whichever lookup failed, because each break exits the labelled block
    // before the next assignment.
    int id;
    missingId: {
      // Checks run from autoMergeNBtn down to to_score. If several views are missing, only the
      // earliest in this sequence is reported.
      id = R.id.autoMergeNBtn;
      RadioButton autoMergeNBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoMergeNBtn == null) {
        break missingId;
      }

      id = R.id.autoMergeYBtn;
      RadioButton autoMergeYBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoMergeYBtn == null) {
        break missingId;
      }

      id = R.id.cn_line_switch;
      // The generic lookup is cast at this assignment, so a view with this ID that is not a
      // SwitchCompat throws ClassCastException here, not NullPointerException.
      SwitchCompat cnLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cnLineSwitch == null) {
        break missingId;
      }

      id = R.id.common_container;
      LinearLayoutCompat commonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonContainer == null) {
        break missingId;
      }

      id = R.id.contact_us;
      ConstraintLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.download_settings_container;
      LinearLayoutCompat downloadSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadSettingsContainer == null) {
        break missingId;
      }

      id = R.id.line_summary;
      AppCompatTextView lineSummary = ViewBindings.findChildViewById(rootView, id);
      if (lineSummary == null) {
        break missingId;
      }

      id = R.id.line_title;
      AppCompatTextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.more_download_settings;
      AppCompatTextView moreDownloadSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreDownloadSettings == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.summary_contact_us;
      AppCompatTextView summaryContactUs = ViewBindings.findChildViewById(rootView, id);
      if (summaryContactUs == null) {
        break missingId;
      }

      id = R.id.summary_share;
      AppCompatTextView summaryShare = ViewBindings.findChildViewById(rootView, id);
      if (summaryShare == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title_contact_us;
      AppCompatTextView titleContactUs = ViewBindings.findChildViewById(rootView, id);
      if (titleContactUs == null) {
        break missingId;
      }

      id = R.id.title_share;
      AppCompatTextView titleShare = ViewBindings.findChildViewById(rootView, id);
      if (titleShare == null) {
        break missingId;
      }

      id = R.id.to_score;
      AppCompatTextView toScore = ViewBindings.findChildViewById(rootView, id);
      if (toScore == null) {
        break missingId;
      }

      // The ScrollView cast comes only after every child is found, so with a wrong root type and a
      // missing child, the missing child is reported.
      return new FragmentSettingsBinding((ScrollView) rootView, autoMergeNBtn, autoMergeYBtn,
          cnLineSwitch, commonContainer, contactUs, downloadSettingsContainer, lineSummary,
          lineTitle, moreDownloadSettings, privacy, share, summaryContactUs, summaryShare, terms,
          titleContactUs, titleShare, toScore);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.alsania.cms:id/autoMergeNBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers do not declare it, and a layout lacking any of
    // the seventeen IDs fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
