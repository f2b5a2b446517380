/*
 * Binds the activity_merge_download_file layout, a LinearLayout root holding one required
 * ListView, so callers get that list as a typed field. Inflating and binding follow the same path
 * as the other bindings: inflate builds the tree, and bind finds the list or throws.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class ActivityMergeDownloadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction; populating it, for example with an adapter, is left to the
   * caller.
   */
  @NonNull
  public final ListView downloadM3u8View;

  private ActivityMergeDownloadFileBinding(@NonNull LinearLayout rootView,
      @NonNull ListView downloadM3u8View) {
    this.rootView = rootView;
    this.downloadM3u8View = downloadM3u8View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_merge_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeDownloadFileBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // With a single lookup, the labeled block either constructs the binding or falls through to
    // the throw.
    missingId: {
      id = R.id.download_m3u8_view;
      ListView downloadM3u8View = ViewBindings.findChildViewById(rootView, id);
      if (downloadM3u8View == null) {
        break missingId;
      }

      return new ActivityMergeDownloadFileBinding((LinearLayout) rootView, downloadM3u8View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
