/*
 * Gives typed access to the running-downloads layout: a notice text view and the download list.
 * bind looks up info and then recyclerView under the FrameLayout root and throws at the first one
 * missing, so a built binding always holds both.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

/**
 * Binds the list of running downloads and its empty notice under a FrameLayout root.
 */
public final class FragmentDownloadingBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts to FrameLayout, so only the layout's top element may
   * be passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentDownloadingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView info, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.info = info;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflating, so the root bound below is the layout's
    // own; attachToParent true with a null parent fails here.
    View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error, with id naming the
    // view tried.
    missingId: {
      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDownloadingBinding((FrameLayout) rootView, info, recyclerView);
    }
    // The exception carries the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
