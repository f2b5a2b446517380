/*
 * Binds the search layout, with a CoordinatorLayout root and nine child views: the input, the
 * result list and its info text, the history list with its container, title, clear icon and empty
 * text, and an ad container. inflate produces the root and delegates to bind. bind looks up each
 * ID in turn and either builds the binding or throws NullPointerException naming the first ID it
 * did not find. The fields are final and public, and they are assigned only through the private
 * constructor once all lookups have succeeded.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private. getRoot() exposes it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final AppCompatTextView emptyHistory;

  @NonNull
  public final RecyclerView histories;

  @NonNull
  public final ConstraintLayout historiesContainer;

  @NonNull
  public final AppCompatImageView historyClear;

  @NonNull
  public final AppCompatTextView historyTitle;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final AppCompatTextView searchResultInfo;

  /**
   * Private, so only bind can create an instance, and only with all nine views present.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull AppCompatTextView emptyHistory,
      @NonNull RecyclerView histories, @NonNull ConstraintLayout historiesContainer,
      @NonNull AppCompatImageView historyClear, @NonNull AppCompatTextView historyTitle,
      @NonNull AppCompatEditText searchInput, @NonNull RecyclerView searchResult,
      @NonNull AppCompatTextView searchResultInfo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.emptyHistory = emptyHistory;
    this.histories = histories;
    this.historiesContainer = historiesContainer;
    this.historyClear = historyClear;
    this.historyTitle = historyTitle;
    this.searchInput = searchInput;
    this.searchResult = searchResult;
    this.searchResultInfo = searchResultInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's root. Attaching,
    // when requested, happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID, so the code after the labelled block knows which view was
    // missing when a break jumps there.
    int id;
    missingId: {
      // The order of these checks, from ad_container to search_result_info, decides which ID is
      // reported if several are missing.
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.empty_history;
      AppCompatTextView emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = R.id.histories;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this ID but a different class throws ClassCastException instead of the missing-view error.
      RecyclerView histories = ViewBindings.findChildViewById(rootView, id);
      if (histories == null) {
        break missingId;
      }

      id = R.id.histories_container;
      ConstraintLayout historiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (historiesContainer == null) {
        break missingId;
      }

      id = R.id.history_clear;
      AppCompatImageView historyClear = ViewBindings.findChildViewById(rootView, id);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.history_title;
      AppCompatTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_result_info;
      AppCompatTextView searchResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchResultInfo == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a wrong root type could cause ClassCastException.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, adContainer, emptyHistory,
          histories, historiesContainer, historyClear, historyTitle, searchInput, searchResult,
          searchResultInfo);
    }
    // getResourceName yields "package:type/entry", for example "com.alsania.cms:id/histories".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
