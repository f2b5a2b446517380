/*
 * Binds the skit layout: a ConstraintLayout root holding a single ViewPager2. inflate inflates the
 * layout unattached, adds it to the parent only on request, and passes the root to bind. bind
 * finds the pager by ID and builds the binding, or throws when it is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.R;

public final class FragmentSkitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager2;

  /**
   * Private, so an instance exists only once bind has found the pager.
   */
  private FragmentSkitBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager2) {
    this.rootView = rootView;
    this.pager2 = pager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is always this layout's root, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.fragment_skit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this view is absent, bind throws NullPointerException naming it, as in "Missing
      // required view with ID: com.alsania.cms:id/pager2".
      id = R.id.pager2;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the pager is found.
      return new FragmentSkitBinding((ConstraintLayout) rootView, pager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
