/*
 * Inflates or wraps the m3u8_item layout and keeps typed references to its four TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up every view by id and
 * throws if any is absent, so a constructed binding never holds a null view.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class M3u8ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView m3u8InfoTxt;

  @NonNull
  public final TextView m3u8MergeBtn;

  @NonNull
  public final TextView m3u8MergeProgress;

  @NonNull
  public final TextView m3u8UrlTxt;

  private M3u8ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView m3u8InfoTxt,
      @NonNull TextView m3u8MergeBtn, @NonNull TextView m3u8MergeProgress,
      @NonNull TextView m3u8UrlTxt) {
    this.rootView = rootView;
    this.m3u8InfoTxt = m3u8InfoTxt;
    this.m3u8MergeBtn = m3u8MergeBtn;
    this.m3u8MergeProgress = m3u8MergeProgress;
    this.m3u8UrlTxt = m3u8UrlTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M3u8ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M3u8ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while the
    // parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.m3u8_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M3u8ItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block reports the first view, in
    // lookup order, that is missing.
    missingId: {
      id = R.id.m3u8_info_txt;
      TextView m3u8InfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (m3u8InfoTxt == null) {
        break missingId;
      }

      id = R.id.m3u8_merge_btn;
      TextView m3u8MergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (m3u8MergeBtn == null) {
        break missingId;
      }

      id = R.id.m3u8_merge_progress;
      TextView m3u8MergeProgress = ViewBindings.findChildViewById(rootView, id);
      if (m3u8MergeProgress == null) {
        break missingId;
      }

      id = R.id.m3u8_url_txt;
      TextView m3u8UrlTxt = ViewBindings.findChildViewById(rootView, id);
      if (m3u8UrlTxt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new M3u8ItemBinding((LinearLayout) rootView, m3u8InfoTxt, m3u8MergeBtn,
          m3u8MergeProgress, m3u8UrlTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
