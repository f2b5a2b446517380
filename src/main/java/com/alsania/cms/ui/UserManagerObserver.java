/*
 * Observes LiveData and hands each value to a static UserManager handler: selector 0 treats the
 * value as a service response, and any other selector treats it as a login response.
 */
package com.alsania.cms.ui;

import androidx.lifecycle.Observer;

import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RServiceResp;

public final class UserManagerObserver implements Observer {

    public UserManagerObserver(int selector)
    {
        this.selector = selector;
    }

    public final void onChanged(Object obj)
    {
        switch(selector)
        {
        case 0:
            UserManager.handleServiceResp((RServiceResp)obj);
            return;

        default:
            UserManager.handleLoginResp((RLoginResp)obj);
            return;
        }
    }

    private final int selector;
}
