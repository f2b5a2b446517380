/*
 * Wraps the dialog_item_modify layout and exposes three AppCompatTextView children, delete, open
 * folder and restart, plus the ConstraintLayout root. The root is reachable both through getRoot
 * and as the search field. bind looks up the three children in that order and builds the binding,
 * or throws naming the first id it did not find.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class DialogItemModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView openFolder;

  @NonNull
  public final AppCompatTextView restart;

  /**
   * Not a child view: bind stores the root here, so search and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout search;

  private DialogItemModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView delete, @NonNull AppCompatTextView openFolder,
      @NonNull AppCompatTextView restart, @NonNull ConstraintLayout search) {
    this.rootView = rootView;
    this.delete = delete;
    this.openFolder = openFolder;
    this.restart = restart;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemModifyBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to that child's id, which the
    // throw below turns into a name.
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.open_folder;
      AppCompatTextView openFolder = ViewBindings.findChildViewById(rootView, id);
      if (openFolder == null) {
        break missingId;
      }

      id = R.id.restart;
      AppCompatTextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, so this step cannot fail and needs no id.
      ConstraintLayout search = (ConstraintLayout) rootView;

      return new DialogItemModifyBinding((ConstraintLayout) rootView, delete, openFolder, restart,
          search);
    }
    // The name comes from the last id assigned, for example restart if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
