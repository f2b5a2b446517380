/*
 * Binds the activity_player2 layout, whose root is a ConstraintLayout, to four required child
 * views: an image view, a LinearLayoutCompat, a frame and a title text view. inflate builds the
 * tree and passes its root to bind, which checks the views in a fixed order and throws on the
 * first one missing. Every field is final and non-null once an instance exists.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class ActivityPlayer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat backContainer;

  /**
   * A plain FrameLayout from the layout; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView title;

  private ActivityPlayer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayoutCompat backContainer,
      @NonNull FrameLayout container, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.backContainer = backContainer;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; a non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayer2Binding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // id is updated before each lookup so the code after this block knows which ID failed.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_container;
      LinearLayoutCompat backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityPlayer2Binding((ConstraintLayout) rootView, back, backContainer, container,
          title);
    }
    // If back_container alone is missing, id holds R.id.back_container and the message ends in its
    // id/back_container name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
