/*
 * Gives typed access to the three children of the fragment_records layout: an ad container, a
 * ViewPager2 and a TabLayout under a CoordinatorLayout root. inflate builds the tree and hands it
 * to bind. bind either returns a binding whose fields are all set or throws naming the first child
 * it could not find.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alsania.cms.R;

public final class FragmentRecordsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final TabLayout tabs;

  private FragmentRecordsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull ViewPager2 pager2, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.pager2 = pager2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind receives the layout root; attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id naming that lookup.
    missingId: {
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all three lookups found views. Casting a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentRecordsBinding((CoordinatorLayout) rootView, adContainer, pager2, tabs);
    }
    // Builds the message from the id's resource name. If pager2 and tabs are both absent, only
    // pager2 is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
