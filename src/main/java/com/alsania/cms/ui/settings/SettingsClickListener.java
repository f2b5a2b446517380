/*
 * Routes clicks on the settings rows to SettingsFragment's handlers by a fixed index, so one
 * listener class serves many views. SettingsFragment creates one listener per row, using indices 0
 * to 6.
 */
package com.alsania.cms.ui.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                fragment.onMergeYesClick(view);
                break;
            case 1:
                fragment.onMergeNoClick(view);
                break;
            case 2:
                fragment.onMoreSettingsClick(view);
                break;
            case 3:
                fragment.onShareClick(view);
                break;
            case 4:
                fragment.onRateClick(view);
                break;
            case 5:
                fragment.onPrivacyClick(view);
                break;
            // Index 6, which the terms row uses, and any other index outside 0 to 5 all land here.
            default:
                fragment.onTermsClick(view);
                break;
        }
    }
}
