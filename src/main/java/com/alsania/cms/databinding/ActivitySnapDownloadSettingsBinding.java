/*
 * Wraps the activity_snap_download_settings layout, whose root is a ScrollView, and holds direct
 * references to fifteen of its child views so callers need no repeated findViewById calls. Either
 * inflate overload builds the view tree and passes its root to bind, or a caller can call bind on
 * a tree it already inflated. bind looks up each required child by id in a fixed order. It then
 * either builds the binding, whose fields are all final, or throws naming the first id it could
 * not find. getRoot hands back the ScrollView for setContentView or a parent.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class ActivitySnapDownloadSettingsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts whatever root it is given to ScrollView, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.autoMergeNBtn; like the other radio button fields it is located by id only,
   * so any grouping or checked state comes from the layout XML or from callers.
   */
  @NonNull
  public final RadioButton autoMergeNBtn;

  @NonNull
  public final RadioButton autoMergeYBtn;

  /**
   * Found under R.id.clear_download_cache; fields whose ids use underscores carry the camelCase
   * form of the id, so match a field to its XML element by the underscored id.
   */
  @NonNull
  public final AppCompatButton clearDownloadCache;

  /**
   * Both containers are typed LinearLayoutCompat; the lookup result is cast to the field type, so
   * the XML element must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat downloadingNotificationContainer;

  @NonNull
  public final LinearLayoutCompat mergeTsContainer;

  @NonNull
  public final RadioButton notificationOff;

  @NonNull
  public final RadioButton notificationOn;

  /**
   * num1Btn through num5Btn are five separate references, each one required; removing any of them
   * from the layout makes bind throw.
   */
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

  /**
   * Typed AppCompatButton even though its id ends in txt, so the element behind R.id.open_file_txt
   * must be a button of that type.
   */
  @NonNull
  public final AppCompatButton openFileTxt;

  @NonNull
  public final TextView storeLocTxt;

  @NonNull
  public final TextView storeSize;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each field is assigned once here.
   */
  private ActivitySnapDownloadSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton autoMergeNBtn, @NonNull RadioButton autoMergeYBtn,
      @NonNull AppCompatButton clearDownloadCache,
      @NonNull LinearLayoutCompat downloadingNotificationContainer,
      @NonNull LinearLayoutCompat mergeTsContainer, @NonNull RadioButton notificationOff,
      @NonNull RadioButton notificationOn, @NonNull RadioButton num1Btn,
      @NonNull RadioButton num2Btn, @NonNull RadioButton num3Btn, @NonNull RadioButton num4Btn,
      @NonNull RadioButton num5Btn, @NonNull AppCompatButton openFileTxt,
      @NonNull TextView storeLocTxt, @NonNull TextView storeSize) {
    this.rootView = rootView;
    this.autoMergeNBtn = autoMergeNBtn;
    this.autoMergeYBtn = autoMergeYBtn;
    this.clearDownloadCache = clearDownloadCache;
    this.downloadingNotificationContainer = downloadingNotificationContainer;
    this.mergeTsContainer = mergeTsContainer;
    this.notificationOff = notificationOff;
    this.notificationOn = notificationOn;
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
  public static ActivitySnapDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is always
    // deferred and done by addView below only on request; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_snap_download_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnapDownloadSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so that after a break it
    // still holds the id that was not found.
    int id;
    // Labeled block used as a single failure exit: any missing view breaks out to the throw below,
    // and the constructor is reached only when all fifteen lookups succeed.
    missingId: {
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

      id = R.id.clear_download_cache;
      AppCompatButton clearDownloadCache = ViewBindings.findChildViewById(rootView, id);
      if (clearDownloadCache == null) {
        break missingId;
      }

      id = R.id.downloading_notification_container;
      LinearLayoutCompat downloadingNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingNotificationContainer == null) {
        break missingId;
      }

      id = R.id.merge_ts_container;
      LinearLayoutCompat mergeTsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mergeTsContainer == null) {
        break missingId;
      }

      id = R.id.notification_off;
      RadioButton notificationOff = ViewBindings.findChildViewById(rootView, id);
      if (notificationOff == null) {
        break missingId;
      }

      id = R.id.notification_on;
      RadioButton notificationOn = ViewBindings.findChildViewById(rootView, id);
      if (notificationOn == null) {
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
      AppCompatButton openFileTxt = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivitySnapDownloadSettingsBinding((ScrollView) rootView, autoMergeNBtn,
          autoMergeYBtn, clearDownloadCache, downloadingNotificationContainer, mergeTsContainer,
          notificationOff, notificationOn, num1Btn, num2Btn, num3Btn, num4Btn, num5Btn, openFileTxt,
          storeLocTxt, storeSize);
    }
    // Turns the numeric id into its resource name for the message; for example, if notification_on
    // were absent, the message names that entry and the eight lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
