/*
 * Looks up the home layout's five views once, in the order ad_container, go_search, no_network,
 * pager2, tab, and stops at the first one missing with an exception that names it. inflate builds
 * the layout unattached, adds it to the parent if asked, and passes its root to bind; the fields
 * then stay fixed for the binding's life.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.alsania.cms.R;

/**
 * Typed references to the views of the fragment_home layout: the type tabs, their pages, the search
 * button, the no-network hint and the banner container.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the view it is given to LinearLayoutCompat, so it
   * must be the layout's top element.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final AppCompatTextView goSearch;

  @NonNull
  public final AppCompatTextView noNetwork;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final TabLayout tab;

  /**
   * Private: only bind calls this, after all five views are found.
   */
  private FragmentHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull AppCompatTextView goSearch,
      @NonNull AppCompatTextView noNetwork, @NonNull ViewPager2 pager2, @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.goSearch = goSearch;
    this.noNetwork = noNetwork;
    this.pager2 = pager2;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is attached by hand after inflating so that bind gets the layout root itself;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break id still names the view that was not found.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.go_search;
      AppCompatTextView goSearch = ViewBindings.findChildViewById(rootView, id);
      if (goSearch == null) {
        break missingId;
      }

      id = R.id.no_network;
      AppCompatTextView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayoutCompat) rootView,
          adContainer, goSearch, noNetwork, pager2, tab);
    }
    // Example: if the pager is absent, the message ends with the resource name of R.id.pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
