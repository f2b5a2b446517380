/*
 * Shows a blocking terms and privacy prompt until the user agrees, remembering the answer per
 * install. showPermissionCheck reads a stored flag and, if it is unset, shows this fragment unless
 * one is already attached. onViewCreated then blocks the back key and outside taps, links the two
 * phrases to their pages and wires the buttons. Agreeing writes the flag and dismisses; cancelling
 * finishes the host activity. A link opens its page and dismisses without saving, so the prompt
 * returns on the next check.
 */
package com.teltalix.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

public class TermsPrivacyCheckDialog extends AppCompatDialogFragment {

    /**
     * Doubles as the SharedPreferences file name and the fragment tag, so changing it loses saved
     * agreement and stops a shown dialog from being found.
     */
    private static final String TAG = "PermissionsCheckDialog";
    private static final String KEY_USER_AGREE = "user_agree";

    /**
     * Links the terms and privacy phrases found inside the info text. Each phrase must appear in
     * it; otherwise indexOf gives -1, setSpan throws, and the catch leaves the view without this
     * text.
     */
    private void initView(@NonNull View view) {
        try {
            TextView commentView = view.findViewById(R.id.permissions_comment);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String info = getString(R.string.permissions_check_dialog_info);
            spannableStringBuilder.append(info);
            String userString = getString(R.string.permission_user_terms);
            int userIndex = info.indexOf(userString);
            ClickableSpan userSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), UserTermsActivity.class);
                    getContext().startActivity(intent);
                    dismiss();
                }
            };
            spannableStringBuilder.setSpan(userSpan, userIndex, userIndex + userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String privacyString = getString(R.string.permission_privacy);
            int privacyIndex = info.indexOf(privacyString);
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrivacyActivity.class);
                    getContext().startActivity(intent);
                    dismiss();
                }
            };
            spannableStringBuilder.setSpan(privacySpan, privacyIndex, privacyIndex + privacyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentView.setText(spannableStringBuilder);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to false, so a fresh install or cleared app data shows the dialog.
     */
    private static boolean isUserAgree(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_USER_AGREE, false);
    }

    /**
     * Closes the host activity without storing anything, so the prompt appears again on the next
     * check.
     */
    private void finishActivity(View view) {
        getActivity().finish();
    }


    /**
     * apply writes the flag to disk asynchronously, but the in-memory preferences already hold
     * true, so an immediate isUserAgree call returns true.
     */
    private void dismissAndRememberAgree(View view) {
        dismiss();
        SharedPreferences sp = getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_USER_AGREE, true).apply();
    }

    /**
     * Returns null when the user has already agreed, so callers must handle null; otherwise it
     * returns the attached or newly shown dialog.
     */
    public static TermsPrivacyCheckDialog showPermissionCheck(Context context, @NonNull FragmentManager fragmentManager) {
        if (isUserAgree(context)) {
            return null;
        }
        // One that is already added under the tag is kept, so a resume does not stack a second.
        TermsPrivacyCheckDialog shown = (TermsPrivacyCheckDialog) fragmentManager.findFragmentByTag(TAG);
        if (shown != null) {
            return shown;
        }
        TermsPrivacyCheckDialog fragment = new TermsPrivacyCheckDialog();
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent discards the layout root's own layout params.
        return inflater.inflate(R.layout.dialog_terms_privacy, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swallow the back key so the dialog cannot be dismissed without a choice
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_rect_round_white);
        // Together with the back-key listener, this leaves the two buttons and the two links as
        // the only ways to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::finishActivity);
        view.findViewById(R.id.btn_agree).setOnClickListener(this::dismissAndRememberAgree);
    }

}
