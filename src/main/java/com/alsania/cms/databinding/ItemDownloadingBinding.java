/*
 * Binds the downloading-item layout to its ConstraintLayout root and one custom ProgressLayout
 * child. bind sets itemDownloadContainer to the root itself and resolves pl by ID, throwing if it
 * is absent. inflate creates the tree and passes it to bind.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;
import com.alsania.cms.widget.ProgressLayout;

public final class ItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout itemDownloadContainer;

  @NonNull
  public final ProgressLayout pl;

  private ItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemDownloadContainer, @NonNull ProgressLayout pl) {
    this.rootView = rootView;
    this.itemDownloadContainer = itemDownloadContainer;
    this.pl = pl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's layout params only; addView runs just for attachToParent true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before pl is searched for.
      ConstraintLayout itemDownloadContainer = (ConstraintLayout) rootView;

      // pl is the single required lookup; if it is absent, id still holds R.id.pl for the message
      // below.
      id = R.id.pl;
      ProgressLayout pl = ViewBindings.findChildViewById(rootView, id);
      if (pl == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as itemDownloadContainer.
      return new ItemDownloadingBinding((ConstraintLayout) rootView, itemDownloadContainer, pl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
