/*
 * Gives typed access to the views of the fragment_player layout: the video surface, its controller
 * widgets, time labels, the seek bar, a loading indicator and an ad container. Both inflate
 * overloads feed the inflated root to bind. bind resolves each child by id and aborts with the
 * resource name of the first one it cannot find. The videos_container child is not stored as a
 * plain view; it is passed to LayoutVideosBinding.bind, and the resulting nested binding is
 * stored. That gives callers typed access to the included layout through one field.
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

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  /**
   * Set from the root view itself, not from a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView favor;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final AppCompatImageView orientation;

  @NonNull
  public final AppCompatSeekBar progressSeekbar;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final AppCompatTextView timeCur;

  @NonNull
  public final AppCompatTextView timeTotal;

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
   * Holds a nested binding, not a View; callers reach the included layout's views through this
   * object's own fields.
   */
  @NonNull
  public final LayoutVideosBinding videosContainer;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView favor, @NonNull ContentLoadingProgressBar loading,
      @NonNull AppCompatImageView orientation, @NonNull AppCompatSeekBar progressSeekbar,
      @NonNull AppCompatTextView remainingTime, @NonNull AppCompatTextView speed,
      @NonNull AppCompatTextView timeCur, @NonNull AppCompatTextView timeTotal,
      @NonNull ConstraintLayout videoController,
      @NonNull ConstraintLayout videoControllerContainer, @NonNull AppCompatImageView videoPlayBtn,
      @NonNull AppCompatImageView videoStateBtn, @NonNull TextureView videoView,
      @NonNull LayoutVideosBinding videosContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.container = container;
    this.favor = favor;
    this.loading = loading;
    this.orientation = orientation;
    this.progressSeekbar = progressSeekbar;
    this.remainingTime = remainingTime;
    this.speed = speed;
    this.timeCur = timeCur;
    this.timeTotal = timeTotal;
    this.videoController = videoController;
    this.videoControllerContainer = videoControllerContainer;
    this.videoPlayBtn = videoPlayBtn;
    this.videoStateBtn = videoStateBtn;
    this.videoView = videoView;
    this.videosContainer = videosContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, leaving the caller to add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the fragment_player root itself,
    // which bind requires. The optional attach is done by hand with addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block. That skips the constructor call and drops to the
    // throw with id set to the lookup that failed.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById looks only below rootView and returns null when no descendant carries
      // the id.
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Cast instead of a lookup; a root of another type throws ClassCastException here before the
      // remaining checks run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.favor;
      AppCompatImageView favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.orientation;
      AppCompatImageView orientation = ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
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

      id = R.id.videos_container;
      // Fetched as a plain View because the nested binding, not this class, knows the types inside
      // the included layout.
      View videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the view is known to exist, so the null check above always
      // runs first.
      LayoutVideosBinding binding_videosContainer = LayoutVideosBinding.bind(videosContainer);

      // Reached only when every lookup succeeded; the nested binding takes the place of the raw
      // view in the constructor call.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, adContainer, container, favor,
          loading, orientation, progressSeekbar, remainingTime, speed, timeCur, timeTotal,
          videoController, videoControllerContainer, videoPlayBtn, videoStateBtn, videoView,
          binding_videosContainer);
    }
    // The resource name, such as a package:id/entry string, names only the first absent view in
    // lookup order. If both favor and speed are missing, favor is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
