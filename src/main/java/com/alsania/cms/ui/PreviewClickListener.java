/*
 * Forwards a click to one of three PreviewAlertDialog dismiss handlers chosen by the selector: 0
 * for preview, 1 for download, anything else for store.
 */
package com.alsania.cms.ui;

import android.view.View;

public final class PreviewClickListener implements android.view.View.OnClickListener {

    public PreviewClickListener(PreviewAlertDialog dialog, int selector)
    {
        this.selector = selector;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        switch(selector)
        {
        // Listed first, but it still runs only when the selector is neither 0 nor 1.
        default:
            dialog.dismissOnStoreClick(view);
            return;

        case 0:
            dialog.dismissOnPreviewClick(view);
            return;

        case 1:
            dialog.dismissOnDownloadClick(view);
            return;
        }
    }

    private final int selector;
    private final PreviewAlertDialog dialog;
}
