/*
 * Wraps the dialog_videos layout, whose root is a LinearLayoutCompat, and exposes a title text
 * view plus a nested LayoutVideosBinding for an included sub-layout. bind finds the title, then
 * the view under R.id.videos_container, and binds that subtree with LayoutVideosBinding.bind
 * before building this binding. A missing title or container makes bind throw naming that id.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class DialogVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A nested binding rather than a view: the sub-layout's views are reached through its own
   * fields, and its root is the view found under R.id.videos_container.
   */
  @NonNull
  public final LayoutVideosBinding videosContainer;

  private DialogVideosBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView title, @NonNull LayoutVideosBinding videosContainer) {
    this.rootView = rootView;
    this.title = title;
    this.videosContainer = videosContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videos_container;
      // Looked up as a plain View, because only LayoutVideosBinding.bind needs its concrete type.
      View videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }
      // Runs after both id checks have passed, so anything this call throws propagates as is
      // rather than through the missingId message below.
      LayoutVideosBinding binding_videosContainer = LayoutVideosBinding.bind(videosContainer);

      return new DialogVideosBinding((LinearLayoutCompat) rootView, title, binding_videosContainer);
    }
    // Reached only when title or videos_container is absent; id names whichever was looked up
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
