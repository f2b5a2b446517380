/*
 * Wraps the download_item layout, a LinearLayout root holding four TextView children: a play
 * control, the download text, a status and a URL. inflate creates the tree and passes it to bind.
 * bind finds the four views by id in order and returns the binding, or throws naming the first id
 * it could not find.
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

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain TextView even though it is named as a button; the layout may use any TextView
   * subclass here, a Button included.
   */
  @NonNull
  public final TextView downloadPlayBtn;

  @NonNull
  public final TextView downloadTxt;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView urlText;

  private DownloadItemBinding(@NonNull LinearLayout rootView, @NonNull TextView downloadPlayBtn,
      @NonNull TextView downloadTxt, @NonNull TextView statusTxt, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.downloadPlayBtn = downloadPlayBtn;
    this.downloadTxt = downloadTxt;
    this.statusTxt = statusTxt;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView when requested, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.download_play_btn;
      TextView downloadPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayBtn == null) {
        break missingId;
      }

      id = R.id.download_txt;
      TextView downloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadTxt == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout or a subclass.
      return new DownloadItemBinding((LinearLayout) rootView, downloadPlayBtn, downloadTxt,
          statusTxt, urlText);
    }
    // For example, if only url_text is missing, the other three views were found but the message
    // names url_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
