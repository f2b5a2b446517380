/*
 * Routes a click to one of two DetailsActivity handlers picked by an int fixed at construction:
 * type 0 goes to onFavorClick, and any other value goes to onOrderClick.
 */
package com.alsania.cms;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    public final int type;
    public final DetailsActivity activity;

    public DetailsClickListener(DetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.onFavorClick(v);
                return;
            default:
                this.activity.onOrderClick(v);
                return;
        }
    }
}
