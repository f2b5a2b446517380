/*
 * Binds the skit player layout to a holder of final, typed view references. inflate creates the
 * tree and can add it to a parent, then defers to bind. bind resolves each required child by ID
 * and reuses the root as container. It returns a complete holder or throws with the name of the
 * first unresolved ID.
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

public final class FragmentSkitPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public container field points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields here, this is the first ID that bind checks, so it is the one reported
   * when the layout lacks several required views.
   */
  @NonNull
  public final LinearLayoutCompat adContainer;

  /**
   * Set from the root by a cast, not by a child lookup, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView favor;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final AppCompatSeekBar progressSeekbar;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final AppCompatTextView showVideos;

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
   * Only bind calls this, after confirming that every reference is non-null.
   */
  private FragmentSkitPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView favor, @NonNull ContentLoadingProgressBar loading,
      @NonNull AppCompatSeekBar progressSeekbar, @NonNull AppCompatTextView remainingTime,
      @NonNull AppCompatTextView showVideos, @NonNull AppCompatTextView speed,
      @NonNull AppCompatTextView timeCur, @NonNull AppCompatTextView timeTotal,
      @NonNull ConstraintLayout videoController, @NonNull ConstraintLayout videoControllerContainer,
      @NonNull AppCompatImageView videoPlayBtn, @NonNull AppCompatImageView videoStateBtn,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.container = container;
    this.favor = favor;
    this.loading = loading;
    this.progressSeekbar = progressSeekbar;
    this.remainingTime = remainingTime;
    this.showVideos = showVideos;
    this.speed = speed;
    this.timeCur = timeCur;
    this.timeTotal = timeTotal;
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
   * Builds a detached tree with no parent for layout params, which suits callers that attach the
   * root themselves.
   */
  @NonNull
  public static FragmentSkitPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself; the parent only shapes the root's layout params. The
   * explicit addView runs only for attachToParent true, which therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentSkitPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skit_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitPlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID under test so the code after the block can name the view that was not found.
    int id;
    missingId: {
      // This lookup runs before the root cast below. With ad_container missing, the missing-ID
      // error is raised even if the root is not a ConstraintLayout.
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the root is cast instead. A root of another
      // type throws ClassCastException here, once the ad_container check has passed.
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

      // Each later lookup follows the same pattern: store the ID, search below the root, and break
      // out on null so the stored ID is reported.
      id = R.id.show_videos;
      AppCompatTextView showVideos = ViewBindings.findChildViewById(rootView, id);
      if (showVideos == null) {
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

      // Runs only after every lookup has succeeded. The root appears twice, as rootView and as
      // container.
      return new FragmentSkitPlayerBinding((ConstraintLayout) rootView, adContainer, container,
          favor, loading, progressSeekbar, remainingTime, showVideos, speed, timeCur, timeTotal,
          videoController, videoControllerContainer, videoPlayBtn, videoStateBtn, videoView);
    }
    // Converts the failing integer ID into its resource name, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no holder is built at all, rather than one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
