/*
 * Binds the activity_download_settings layout, whose root is a ScrollView, to typed fields for its
 * radio buttons and text views. Both inflate overloads build the tree and pass its root to bind,
 * which looks up fifteen child views in a fixed order and stops at the first one absent. None is
 * optional, so once construction succeeds every public field is non-null, and no field changes
 * afterwards. The class holds references only; checked state and text stay in the views
 * themselves.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class ActivityDownloadSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This class does not link autoMergeNBtn and autoMergeYBtn; whether checking one clears the
   * other depends on how the layout groups them, as for the btn and num buttons.
   */
  @NonNull
  public final RadioButton autoMergeNBtn;

  @NonNull
  public final RadioButton autoMergeYBtn;

  @NonNull
  public final RadioButton btn13;

  @NonNull
  public final RadioButton btn14;

  @NonNull
  public final RadioButton btn15;

  @NonNull
  public final RadioButton btn16;

  @NonNull
  public final TextView clearDownloadCache;

  @NonNull
  public final RadioButton num1Btn;

  @NonNull
  public final RadioButton num2Btn;

  @NonNull
  public final RadioButton num3Btn;

  @NonNull
  public final RadioButton num4Btn;

  @NonNull
  public final RadioButton num5Btn;

  @NonNull
  public final TextView openFileTxt;

  @NonNull
  public final TextView storeLocTxt;

  @NonNull
  public final TextView storeSize;

  /**
   * Private so the only way to get an instance is through bind, which has already checked that
   * each argument was found.
   */
  private ActivityDownloadSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton autoMergeNBtn, @NonNull RadioButton autoMergeYBtn,
      @NonNull RadioButton btn13, @NonNull RadioButton btn14, @NonNull RadioButton btn15,
      @NonNull RadioButton btn16, @NonNull TextView clearDownloadCache,
      @NonNull RadioButton num1Btn, @NonNull RadioButton num2Btn, @NonNull RadioButton num3Btn,
      @NonNull RadioButton num4Btn, @NonNull RadioButton num5Btn, @NonNull TextView openFileTxt,
      @NonNull TextView storeLocTxt, @NonNull TextView storeSize) {
    this.rootView = rootView;
    this.autoMergeNBtn = autoMergeNBtn;
    this.autoMergeYBtn = autoMergeYBtn;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn15 = btn15;
    this.btn16 = btn16;
    this.clearDownloadCache = clearDownloadCache;
    this.num1Btn = num1Btn;
    this.num2Btn = num2Btn;
    this.num3Btn = num3Btn;
    this.num4Btn = num4Btn;
    this.num5Btn = num5Btn;
    this.openFileTxt = openFileTxt;
    this.storeLocTxt = storeLocTxt;
    this.storeSize = storeSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching to the parent, which must then be non-null, is done by hand below.
    View root = inflater.inflate(R.layout.activity_download_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id set to the lookup
    // that failed.
    missingId: {
      // Lookup order decides the report when several views are missing: with both btn14 and
      // store_size absent, only btn14's ID is named.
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

      id = R.id.btn13;
      RadioButton btn13 = ViewBindings.findChildViewById(rootView, id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn14;
      RadioButton btn14 = ViewBindings.findChildViewById(rootView, id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn15;
      RadioButton btn15 = ViewBindings.findChildViewById(rootView, id);
      if (btn15 == null) {
        break missingId;
      }

      id = R.id.btn16;
      RadioButton btn16 = ViewBindings.findChildViewById(rootView, id);
      if (btn16 == null) {
        break missingId;
      }

      id = R.id.clear_download_cache;
      TextView clearDownloadCache = ViewBindings.findChildViewById(rootView, id);
      if (clearDownloadCache == null) {
        break missingId;
      }

      id = R.id.num1Btn;
      RadioButton num1Btn = ViewBindings.findChildViewById(rootView, id);
      if (num1Btn == null) {
        break missingId;
      }

      id = R.id.num2Btn;
      RadioButton num2Btn = ViewBindings.findChildViewById(rootView, id);
      if (num2Btn == null) {
        break missingId;
      }

      id = R.id.num3Btn;
      RadioButton num3Btn = ViewBindings.findChildViewById(rootView, id);
      if (num3Btn == null) {
        break missingId;
      }

      id = R.id.num4Btn;
      RadioButton num4Btn = ViewBindings.findChildViewById(rootView, id);
      if (num4Btn == null) {
        break missingId;
      }

      id = R.id.num5Btn;
      RadioButton num5Btn = ViewBindings.findChildViewById(rootView, id);
      if (num5Btn == null) {
        break missingId;
      }

      id = R.id.open_file_txt;
      TextView openFileTxt = ViewBindings.findChildViewById(rootView, id);
      if (openFileTxt == null) {
        break missingId;
      }

      id = R.id.store_loc_txt;
      TextView storeLocTxt = ViewBindings.findChildViewById(rootView, id);
      if (storeLocTxt == null) {
        break missingId;
      }

      id = R.id.store_size;
      TextView storeSize = ViewBindings.findChildViewById(rootView, id);
      if (storeSize == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all fifteen lookups succeeded; a different
      // root type throws ClassCastException.
      return new ActivityDownloadSettingsBinding((ScrollView) rootView, autoMergeNBtn, autoMergeYBtn,
          btn13, btn14, btn15, btn16, clearDownloadCache, num1Btn, num2Btn, num3Btn, num4Btn,
          num5Btn, openFileTxt, storeLocTxt, storeSize);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
