package com.teltalix.common;

/**
 * Shows the user terms, a page that ships with the app.
 */
public class UserTermsActivity extends PrivacyActivity {

    @Override
    protected int pageRes() {
        return R.raw.terms;
    }
}
