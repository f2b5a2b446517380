/*
 * Wraps the activity_simple_container layout, whose root FrameLayout is also exposed as container,
 * so callers inflate or bind once and then add content to that frame. Both inflate overloads lead
 * into bind, which does no child lookups.
 */
package com.teltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltalix.common.R;

public final class ActivitySimpleContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivitySimpleContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching the view;
    // attachment happens below only when it is requested.
    View root = inflater.inflate(R.layout.activity_simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    FrameLayout container = (FrameLayout) rootView;

    // The same view fills both fields, so getRoot() and container return one object.
    return new ActivitySimpleContainerBinding((FrameLayout) rootView, container);
  }
}
