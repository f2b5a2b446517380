/*
 * Gives typed, final references to the views of the skit page layout so callers reach each widget
 * through a field instead of repeated ID searches. The two-argument inflate builds the view tree,
 * optionally attaches it to a parent, and passes the root to bind; the one-argument inflate just
 * calls it with no parent. bind looks up fifteen child views in a fixed order and reuses the root
 * itself as container. It then either builds the holder or throws, naming the first ID it could
 * not resolve.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentSkitPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the single accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root, so container and rootView refer to
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView favor;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final AppCompatImageView pic;

  @NonNull
  public final AppCompatSeekBar progressSeekbar;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final LinearLayoutCompat simpleInfoContainer;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final AppCompatTextView timeCur;

  @NonNull
  public final AppCompatTextView timeTotal;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout videoController;

  @NonNull
  public final ConstraintLayout videoControllerContainer;

  @NonNull
  public final AppCompatImageView videoPlayBtn;

  @NonNull
  public final AppCompatImageView videoStateBtn;

  @NonNull
  public final TextureView videoView;

  /**
   * Private so that bind, which has already checked every reference for null, is the only path
   * that creates instances.
   */
  private FragmentSkitPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView favor,
      @NonNull ContentLoadingProgressBar loading, @NonNull AppCompatImageView pic,
      @NonNull AppCompatSeekBar progressSeekbar, @NonNull AppCompatTextView remainingTime,
      @NonNull LinearLayoutCompat simpleInfoContainer, @NonNull AppCompatTextView speed,
      @NonNull AppCompatTextView timeCur, @NonNull AppCompatTextView timeTotal,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout videoController,
      @NonNull ConstraintLayout videoControllerContainer, @NonNull AppCompatImageView videoPlayBtn,
      @NonNull AppCompatImageView videoStateBtn, @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.container = container;
    this.favor = favor;
    this.loading = loading;
    this.pic = pic;
    this.progressSeekbar = progressSeekbar;
    this.remainingTime = remainingTime;
    this.simpleInfoContainer = simpleInfoContainer;
    this.speed = speed;
    this.timeCur = timeCur;
    this.timeTotal = timeTotal;
    this.title = title;
    this.videoController = videoController;
    this.videoControllerContainer = videoControllerContainer;
    this.videoPlayBtn = videoPlayBtn;
    this.videoStateBtn = videoStateBtn;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller has to add it to a view hierarchy.
   */
  @NonNull
  public static FragmentSkitPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to LayoutInflater.inflate with attach set to false still lets the parent
   * supply layout params for the root; attaching is then done separately with addView. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentSkitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitPageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being attempted, so that after a break the error path knows which
    // view was missing.
    int id;
    // A failed lookup leaves this labeled block with break instead of returning, which skips
    // construction and falls through to the exception below.
    missingId: {
      // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
      // only among the root's descendants. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.favor;
      // Lookups stop at the first null. For example, if both favor and pic were absent, the error
      // names favor, since its ID was stored and tested first.
      AppCompatImageView favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pic;
      AppCompatImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progress_seekbar;
      AppCompatSeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      AppCompatTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.simple_info_container;
      LinearLayoutCompat simpleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleInfoContainer == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.time_cur;
      AppCompatTextView timeCur = ViewBindings.findChildViewById(rootView, id);
      if (timeCur == null) {
        break missingId;
      }

      id = R.id.time_total;
      AppCompatTextView timeTotal = ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_controller;
      ConstraintLayout videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_controller_container;
      ConstraintLayout videoControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerContainer == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      AppCompatImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_state_btn;
      AppCompatImageView videoStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoStateBtn == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The same root is passed twice, once
      // as rootView and once as container.
      return new FragmentSkitPageBinding((ConstraintLayout) rootView, container, favor, loading, pic,
          progressSeekbar, remainingTime, simpleInfoContainer, speed, timeCur, timeTotal, title,
          videoController, videoControllerContainer, videoPlayBtn, videoStateBtn, videoView);
    }
    // getResourceName turns the integer ID into its readable resource name for the message, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a caller never receives a holder with some fields left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
