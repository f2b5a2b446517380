/*
 * Wraps the inflated reset-password layout and holds typed references to its LinearLayoutCompat
 * root and seven child views. Both inflate overloads inflate the layout unattached, optionally add
 * it to the parent, and pass the root to bind. bind looks up each child by ID in a fixed order and
 * builds the instance only when every lookup succeeds; otherwise it throws NullPointerException
 * for the first ID it could not find. All fields are final and set once by the private
 * constructor, so instances come only from inflate or bind.
 */
package com.alsania.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FrameLayout line2;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatEditText password1;

  @NonNull
  public final AppCompatEditText password2;

  @NonNull
  public final AppCompatImageView passwordEye;

  @NonNull
  public final AppCompatButton resetPassword;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull FrameLayout line2,
      @NonNull AppCompatTextView message, @NonNull AppCompatEditText password,
      @NonNull AppCompatEditText password1, @NonNull AppCompatEditText password2,
      @NonNull AppCompatImageView passwordEye, @NonNull AppCompatButton resetPassword) {
    this.rootView = rootView;
    this.container = container;
    this.line2 = line2;
    this.message = message;
    this.password = password;
    this.password1 = password1;
    this.password2 = password2;
    this.passwordEye = passwordEye;
    this.resetPassword = resetPassword;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is always false here and done
    // separately below, so the inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. A failed lookup breaks out of the labelled block with this
    // still set, and the code after the block reports it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Lookups run in declaration order, so when several views are absent only the first,
      // starting with line2, is reported.
      id = R.id.line2;
      FrameLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password1;
      AppCompatEditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      AppCompatEditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password_eye;
      AppCompatImageView passwordEye = ViewBindings.findChildViewById(rootView, id);
      if (passwordEye == null) {
        break missingId;
      }

      id = R.id.reset_password;
      AppCompatButton resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((LinearLayoutCompat) rootView, container, line2,
          message, password, password1, password2, passwordEye, resetPassword);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.alsania.cms:id/line2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time rather than later, as a null field in use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
