/*
 * Binds the dialog_terms_privacy layout: inflate creates the view tree from that layout and hands
 * it to bind. Bind looks up the agree and cancel buttons, a divider and a permissions text view
 * under the root LinearLayoutCompat and keeps them in public fields. A binding exists only when
 * all four views are found; otherwise bind throws an exception naming the absent ID.
 */
package com.teltalix.common.databinding;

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

import com.teltalix.common.R;

public final class DialogTermsPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView permissionsComment;

  private DialogTermsPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatTextView btnCancel,
      @NonNull View divider2, @NonNull TextView permissionsComment) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.divider2 = divider2;
    this.permissionsComment = permissionsComment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent's layout params apply, while attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_terms_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found, in the order agree, cancel, divider, comment.
    missingId: {
      id = R.id.btn_agree;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.permissions_comment;
      TextView permissionsComment = ViewBindings.findChildViewById(rootView, id);
      if (permissionsComment == null) {
        break missingId;
      }

      return new DialogTermsPrivacyBinding((LinearLayoutCompat) rootView, btnAgree, btnCancel,
          divider2, permissionsComment);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
