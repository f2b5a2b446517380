/*
 * Wraps the video_card layout, whose root is a ScrollView, and exposes its ten text and image
 * views plus the root itself as container. inflate builds the view tree and hands it to bind. bind
 * resolves every child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so callers never receive a binding with a null field.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView actor;

  @NonNull
  public final ImageView avatar;

  /**
   * The same object as rootView and the value getRoot returns; it is taken from the root, not
   * looked up by id.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView director;

  @NonNull
  public final AppCompatImageView favor;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatTextView publishInfo;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView type;

  private VideoCardBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView actor,
      @NonNull ImageView avatar, @NonNull ScrollView container,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView director,
      @NonNull AppCompatImageView favor, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView note, @NonNull AppCompatTextView publishInfo,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.actor = actor;
    this.avatar = avatar;
    this.container = container;
    this.description = description;
    this.director = director;
    this.favor = favor;
    this.name = name;
    this.note = note;
    this.publishInfo = publishInfo;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated ScrollView instead of the parent, so bind receives
    // the card itself; the parent only lends layout params.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the missing view; a
    // layout lacking both actor and note reports actor, the earlier check.
    missingId: {
      id = R.id.actor;
      AppCompatTextView actor = ViewBindings.findChildViewById(rootView, id);
      if (actor == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container needs no null check because it is the root itself and so exists whenever bind is
      // called, though the cast fails for a root that is not a ScrollView.
      ScrollView container = (ScrollView) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.director;
      AppCompatTextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.favor;
      // findChildViewById returns its result under an unchecked generic type, so a view of an
      // incompatible class at this id fails with ClassCastException at this assignment rather than
      // being reported as missing.
      AppCompatImageView favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.publishInfo;
      AppCompatTextView publishInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // rootView is cast again here, as for container, so the rootView field, container and
      // getRoot all refer to one ScrollView.
      return new VideoCardBinding((ScrollView) rootView, actor, avatar, container, description,
          director, favor, name, note, publishInfo, time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
