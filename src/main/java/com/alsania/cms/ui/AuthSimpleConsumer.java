/*
 * Passes a logout result to AuthViewModel's static handlers: selector 0 sends a response to
 * logoutSuccess, and any other selector sends a Throwable to logoutError.
 */
package com.alsania.cms.ui;

import com.alsania.network.response.RBaseResp;

import io.reactivex.functions.Consumer;

public final class AuthSimpleConsumer implements Consumer {

    public AuthSimpleConsumer(int selector)
    {
        this.selector = selector;
    }

    public final void accept(Object obj) throws Exception
    {
        switch(selector)
        {
        case 0:
            AuthViewModel.logoutSuccess((RBaseResp)obj);
            return;

        // Every non-zero selector lands here.
        default:
            AuthViewModel.logoutError((Throwable)obj);
            return;
        }
    }

    private final int selector;
}
