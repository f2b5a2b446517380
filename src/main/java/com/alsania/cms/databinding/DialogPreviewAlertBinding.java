/*
 * Wraps the dialog_preview_alert layout, whose root is a LinearLayoutCompat, and exposes three
 * clickable-looking AppCompatTextView children and a permissions comment TextView. inflate creates
 * the tree and passes it to bind. bind resolves all four by id in a fixed order and returns the
 * binding. If a child is missing, it throws naming the first absent id, and the views found before
 * it are discarded.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class DialogPreviewAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Despite the btn prefix, this field and the next two are typed AppCompatTextView, so only
   * TextView methods are available on them without a cast.
   */
  @NonNull
  public final AppCompatTextView btnDownloadTf;

  @NonNull
  public final AppCompatTextView btnPreview;

  @NonNull
  public final AppCompatTextView btnToGoogleStore;

  /**
   * A plain TextView, so the XML element may be any TextView subclass.
   */
  @NonNull
  public final TextView permissionsComment;

  private DialogPreviewAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnDownloadTf, @NonNull AppCompatTextView btnPreview,
      @NonNull AppCompatTextView btnToGoogleStore, @NonNull TextView permissionsComment) {
    this.rootView = rootView;
    this.btnDownloadTf = btnDownloadTf;
    this.btnPreview = btnPreview;
    this.btnToGoogleStore = btnToGoogleStore;
    this.permissionsComment = permissionsComment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preview_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one exit for failures: each null lookup breaks out to the throw, leaving
    // id set to the failing lookup.
    missingId: {
      id = R.id.btn_download_tf;
      AppCompatTextView btnDownloadTf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTf == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatTextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_to_google_store;
      AppCompatTextView btnToGoogleStore = ViewBindings.findChildViewById(rootView, id);
      if (btnToGoogleStore == null) {
        break missingId;
      }

      // The last required lookup; if only this view is missing, the three found before it are
      // dropped when the method throws.
      id = R.id.permissions_comment;
      TextView permissionsComment = ViewBindings.findChildViewById(rootView, id);
      if (permissionsComment == null) {
        break missingId;
      }

      return new DialogPreviewAlertBinding((LinearLayoutCompat) rootView, btnDownloadTf, btnPreview,
          btnToGoogleStore, permissionsComment);
    }
    // getResourceName turns the numeric id into its entry name, so the message reads as the XML id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
