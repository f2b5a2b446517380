/*
 * Shows a dialog fragment with preview, download and store buttons, each of which only dismisses
 * it. The back key and outside touches are blocked, so a button is the only way out. The static
 * show method stores the URL and title in static fields shared by all instances, so the values
 * from the last call are the ones kept.
 */
package com.alsania.cms.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.cms.R;

import java.lang.ref.WeakReference;

public class PreviewAlertDialog extends AppCompatDialogFragment {
    private static final String TAG = "PreviewAlertDialog";
    private static String sUrl;
    private static String sTitle;
    private static final String KEY_USER_AGREE = "user_agree";

    private static boolean isUserAgree(Context context) {
        // Reads a private preferences file named after TAG; returns false until the agree flag has
        // been written.
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_USER_AGREE, false);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PreviewAlertDialog() {
    }

    public static PreviewAlertDialog show(Context context, @NonNull FragmentManager fragmentManager, String url, String title) {
        sUrl = url;
        sTitle = title;

        PreviewAlertDialog dialog = new PreviewAlertDialog();
        // Showing commits a fragment transaction under TAG, so the dialog appears after this
        // method has returned.
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_preview_alert, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swallow the back key so the dialog can only be closed by its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // True for both the down and up events of the back key, so neither reaches the
                // dialog's default cancel handling; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_rect_round_white);
        getDialog().setCanceledOnTouchOutside(false);

        initView(view);

        // Ids 0, 1 and 2 select the handler in PreviewClickListener.onClick.
        view.findViewById(R.id.btn_preview).setOnClickListener(new PreviewClickListener(this, 0));
        view.findViewById(R.id.btn_download_tf).setOnClickListener(new PreviewClickListener(this, 1));
        view.findViewById(R.id.btn_to_google_store).setOnClickListener(new PreviewClickListener(this, 2));
    }

    private void initView(@NonNull View view) {

    }

    private static class PreviewClickListener implements View.OnClickListener {
        /**
         * The weak reference keeps a listener held by the view from keeping the fragment alive; a
         * click after the fragment is collected does nothing.
         */
        WeakReference<PreviewAlertDialog> reference;
        int clickId;
        PreviewClickListener(PreviewAlertDialog dialog, int clickId) {
            this.reference = new WeakReference<>(dialog);
            this.clickId = clickId;
        }

        @Override
        public void onClick(View v) {
            PreviewAlertDialog dialog = reference.get();
            if (dialog == null) {
                return;
            }
            // Any id other than 0 to 2 does nothing.
            switch (clickId) {
                case 0 -> dialog.dismissOnPreviewClick(v);
                case 1 -> dialog.dismissOnDownloadClick(v);
                case 2 -> dialog.dismissOnStoreClick(v);
            }
        }
    }

    void dismissOnPreviewClick(View v) {
        dismiss();
    }

    void dismissOnDownloadClick(View v) {
        dismiss();
    }

    void dismissOnStoreClick(View v) {
        dismiss();
    }

}
