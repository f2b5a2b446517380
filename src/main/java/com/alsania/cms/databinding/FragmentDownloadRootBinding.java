/*
 * Gives typed access to the download root layout's banner container, its tab strip and its page
 * pager, all found once when bound. inflate builds the layout and passes its root to bind, which
 * looks up each child by id and throws at the first one it cannot find.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.alsania.cms.R;

/**
 * Binds the download tab: its two page tabs, their pager and the banner container.
 */
public final class FragmentDownloadRootBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayoutCompat, so the view passed in must be the layout's
   * top element.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final TabLayout tabs;

  private FragmentDownloadRootBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull ViewPager2 pager2,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.pager2 = pager2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind gets the layout's own root
    // rather than the parent; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadRootBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // A break out of this labelled block skips the return and falls through to the error below.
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

      return new FragmentDownloadRootBinding((LinearLayoutCompat) rootView,
          adContainer, pager2, tabs);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
