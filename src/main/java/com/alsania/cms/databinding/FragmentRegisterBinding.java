/*
 * Gives typed access to the views of the fragment_register layout: the email, code, password and
 * repeat-password fields, their containers, the eye icon, and the send-code and register controls.
 * Both inflate overloads hand the inflated root to bind. bind resolves each child by id in a fixed
 * order and throws, naming the first id it cannot find. A binding that is returned has every field
 * non-null, and container is the root itself, so it and getRoot share one object.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final ConstraintLayout codeContainer;

  /**
   * The only field not found by id lookup; bind sets it by casting the root view.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final AppCompatImageView passwordEye;

  @NonNull
  public final AppCompatButton register;

  @NonNull
  public final AppCompatEditText repassword;

  @NonNull
  public final ConstraintLayout repasswordContainer;

  @NonNull
  public final AppCompatTextView sendCode;

  @NonNull
  public final FrameLayout userNameContainer;

  private FragmentRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText code, @NonNull ConstraintLayout codeContainer,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatEditText email,
      @NonNull AppCompatTextView message, @NonNull AppCompatEditText password,
      @NonNull ConstraintLayout passwordContainer, @NonNull AppCompatImageView passwordEye,
      @NonNull AppCompatButton register, @NonNull AppCompatEditText repassword,
      @NonNull ConstraintLayout repasswordContainer, @NonNull AppCompatTextView sendCode,
      @NonNull FrameLayout userNameContainer) {
    this.rootView = rootView;
    this.code = code;
    this.codeContainer = codeContainer;
    this.container = container;
    this.email = email;
    this.message = message;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordEye = passwordEye;
    this.register = register;
    this.repassword = repassword;
    this.repasswordContainer = repasswordContainer;
    this.sendCode = sendCode;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root that bind expects.
    // The parent is used only to build the root's layout params, and it must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result at any step breaks out of this labeled block, skipping the constructor.
    // Control falls to the throw, with id still set to the step that failed.
    missingId: {
      id = R.id.code;
      // findChildViewById searches below rootView only and returns null on no match, which the
      // check below turns into a break.
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException, before the
      // email lookup and the later ones run.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.password_container;
      ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_eye;
      AppCompatImageView passwordEye = ViewBindings.findChildViewById(rootView, id);
      if (passwordEye == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.repassword;
      AppCompatEditText repassword = ViewBindings.findChildViewById(rootView, id);
      if (repassword == null) {
        break missingId;
      }

      id = R.id.repassword_container;
      ConstraintLayout repasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (repasswordContainer == null) {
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

      // Reached only after all twelve lookups succeeded. The root is passed twice: once as
      // rootView and once as container.
      return new FragmentRegisterBinding((LinearLayoutCompat) rootView, code, codeContainer,
          container, email, message, password, passwordContainer, passwordEye, register, repassword,
          repasswordContainer, sendCode, userNameContainer);
    }
    // getResourceName gives the id's package:type/entry form, so the message names the first
    // missing view in lookup order. If password and repassword are both absent, password is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
