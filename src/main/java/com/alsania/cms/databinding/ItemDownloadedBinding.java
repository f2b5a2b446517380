/*
 * Binds the downloaded-item layout to typed references for four child views plus the root. bind
 * fills search by casting the root and finds the rest by ID, throwing on the first one missing.
 * inflate builds the tree, may attach it to a parent, and then calls bind.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class ItemDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView group;

  @NonNull
  public final AppCompatTextView info;

  /**
   * Not a child view: bind sets it from the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Callable only from bind, which has confirmed that every argument is non-null.
   */
  private ItemDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView group, @NonNull AppCompatTextView info,
      @NonNull ConstraintLayout search, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.delete = delete;
    this.group = group;
    this.info = info;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false still uses the parent for layout params. When
   * attachToParent is true, addView is called on the parent, so it must be non-null.
   */
  @NonNull
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can report it after a break.
    int id;
    missingId: {
      // Order matters for error reporting: avatar, delete, group and info are checked before the
      // root cast, and title after it.
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.group;
      AppCompatTextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Cast rather than searched for, because the child lookup does not match the root. A root of
      // another type throws ClassCastException here, so a missing title is only detected if this
      // cast succeeds.
      ConstraintLayout search = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and search receive the same object.
      return new ItemDownloadedBinding((ConstraintLayout) rootView, avatar, delete, group, info,
          search, title);
    }
    // Builds the message from the resource name of the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
