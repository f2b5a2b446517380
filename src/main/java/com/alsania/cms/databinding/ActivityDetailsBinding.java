/*
 * Binds the activity_details layout to typed fields so callers reach its views without repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds seven
 * required views, wraps the included video card in its own VideoCardBinding, and finds two views
 * that may be null. All fields are final and set once in the private constructor, so each instance
 * describes exactly one inflated tree. A missing required view makes bind throw rather than return
 * a partly filled object.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.alsania.cms.R;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final AppCompatTextView noVideoInfo;

  @NonNull
  public final AppCompatTextView order;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLines;

  /**
   * Holds a nested binding for the included card layout rather than a raw view, so the card's
   * children are reached through its fields.
   */
  @NonNull
  public final VideoCardBinding videoCard;

  @NonNull
  public final FrameLayout videoCardContainer;

  /**
   * Null when the inflated layout has no view with this ID; callers must check before use, as with
   * videoListHeader.
   */
  @Nullable
  public final LinearLayoutCompat videoListContainer;

  @Nullable
  public final LinearLayoutCompat videoListHeader;

  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull AppCompatTextView noVideoInfo,
      @NonNull AppCompatTextView order, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLines, @NonNull VideoCardBinding videoCard,
      @NonNull FrameLayout videoCardContainer,
      @Nullable LinearLayoutCompat videoListContainer,
      @Nullable LinearLayoutCompat videoListHeader) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.noVideoInfo = noVideoInfo;
    this.order = order;
    this.recyclerView = recyclerView;
    this.tabLines = tabLines;
    this.videoCard = videoCard;
    this.videoCardContainer = videoCardContainer;
    this.videoListContainer = videoListContainer;
    this.videoListHeader = videoListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not the parent. The
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // which the code after the block reports.
    missingId: {
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.no_video_info;
      AppCompatTextView noVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (noVideoInfo == null) {
        break missingId;
      }

      id = R.id.order;
      AppCompatTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_lines;
      TabLayout tabLines = ViewBindings.findChildViewById(rootView, id);
      if (tabLines == null) {
        break missingId;
      }

      id = R.id.video_card;
      View videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }
      // The nested binding is built as soon as the card view is found, before the remaining
      // lookups run.
      VideoCardBinding binding_videoCard = VideoCardBinding.bind(videoCard);

      id = R.id.video_card_container;
      FrameLayout videoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCardContainer == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      LinearLayoutCompat videoListContainer = ViewBindings.findChildViewById(rootView,
          R.id.video_list_container);

      LinearLayoutCompat videoListHeader = ViewBindings.findChildViewById(rootView,
          R.id.video_list_header);

      return new ActivityDetailsBinding((ConstraintLayout) rootView, adContainer, noVideoInfo,
          order, recyclerView, tabLines, binding_videoCard, videoCardContainer, videoListContainer,
          videoListHeader);
    }
    // getResourceName gives the full package:type/entry name, so a missing order view yields a
    // message ending in id/order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
