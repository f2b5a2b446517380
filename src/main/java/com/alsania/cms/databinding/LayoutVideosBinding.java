/*
 * Gives typed access to the episode-list layout's three views under a LinearLayoutCompat root.
 * bind checks recyclerView, then revert, then tab_lines, and throws naming the first one it cannot
 * find. inflate passes the layout's own root to bind even when it also attaches that root to a
 * parent.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.alsania.cms.R;

/**
 * Binds the included episode list: the line tabs, the order button and the episodes.
 */
public final class LayoutVideosBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayoutCompat, so the view passed in must be the top element
   * of layout_videos.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView revert;

  @NonNull
  public final TabLayout tabLines;

  /**
   * Private: only bind builds instances, once every view has been found.
   */
  private LayoutVideosBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView revert,
      @NonNull TabLayout tabLines) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.revert = revert;
    this.tabLines = tabLines;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only after inflating, so the binding wraps the layout root;
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.layout_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the id just tried.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.revert;
      AppCompatTextView revert = ViewBindings.findChildViewById(rootView, id);
      if (revert == null) {
        break missingId;
      }

      id = R.id.tab_lines;
      TabLayout tabLines = ViewBindings.findChildViewById(rootView, id);
      if (tabLines == null) {
        break missingId;
      }

      return new LayoutVideosBinding((LinearLayoutCompat) rootView, recyclerView, revert, tabLines);
    }
    // The message uses the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
