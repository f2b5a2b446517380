/*
 * Gives typed access to the views of the fragment_password_forget layout, so callers need no
 * findViewById calls of their own. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws with
 * that id's resource name. After a successful bind, every field is non-null and fixed, and getRoot
 * returns the top LinearLayoutCompat that holds them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.cms.R;

public final class FragmentPasswordForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnPasswordForget;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final ConstraintLayout codeContainer;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final FrameLayout line1;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatImageView passwordEye;

  @NonNull
  public final AppCompatTextView sendCode;

  @NonNull
  public final FrameLayout userNameContainer;

  private FragmentPasswordForgetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnPasswordForget, @NonNull AppCompatEditText code,
      @NonNull ConstraintLayout codeContainer, @NonNull LinearLayoutCompat container,
      @NonNull AppCompatEditText email, @NonNull FrameLayout line1,
      @NonNull AppCompatTextView message, @NonNull AppCompatEditText password,
      @NonNull AppCompatImageView passwordEye, @NonNull AppCompatTextView sendCode,
      @NonNull FrameLayout userNameContainer) {
    this.rootView = rootView;
    this.btnPasswordForget = btnPasswordForget;
    this.code = code;
    this.codeContainer = codeContainer;
    this.container = container;
    this.email = email;
    this.line1 = line1;
    this.message = message;
    this.password = password;
    this.passwordEye = passwordEye;
    this.sendCode = sendCode;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so bind always gets the layout's own root rather than the
    // parent, and addView below does the attaching. Handing the parent in still lets the inflater
    // build the root's layout params from it. When attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_password_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordForgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labeled block and skips the return at its end, so control
    // reaches the throw below while id still holds the failed lookup's id.
    missingId: {
      id = R.id.btn_password_forget;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      AppCompatButton btnPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordForget == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.line1;
      FrameLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.password_eye;
      AppCompatImageView passwordEye = ViewBindings.findChildViewById(rootView, id);
      if (passwordEye == null) {
        break missingId;
      }

      id = R.id.send_code;
      AppCompatTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      FrameLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, which is what makes each @NonNull
      // field hold.
      return new FragmentPasswordForgetBinding((LinearLayoutCompat) rootView, btnPasswordForget,
          code, codeContainer, container, email, line1, message, password, passwordEye, sendCode,
          userNameContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Only the first
    // missing view in lookup order is named; if email and message are both absent, the message
    // reports email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
