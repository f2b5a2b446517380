/*
 * Binds the watch history layout, whose root is a ConstraintLayout, to a holder of three typed
 * child views. inflate creates the tree and passes it to bind, which looks each child up by ID and
 * throws on the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearAllHistories;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so each instance comes from bind with all three references checked.
   */
  private FragmentWatchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearAllHistories, @NonNull AppCompatTextView empty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearAllHistories = clearAllHistories;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree; the caller must place the root in a hierarchy.
   */
  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. addView attaches the root afterwards,
   * and only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchHistoryBinding bind(@NonNull View rootView) {
    // Remembers which ID is being resolved so the failure message can name it.
    int id;
    missingId: {
      // Checked in order clear_all_histories, empty, recyclerView; the first absent one is
      // reported.
      id = R.id.clear_all_histories;
      AppCompatImageView clearAllHistories = ViewBindings.findChildViewById(rootView, id);
      if (clearAllHistories == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before any
      // wrong root type.
      return new FragmentWatchHistoryBinding((ConstraintLayout) rootView, clearAllHistories, empty,
          recyclerView);
    }
    // Turns the numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
