/*
 * Routes one RxJava callback to the matching AuthViewModel handler, chosen by an integer selector
 * fixed at construction. Each request has a pair of numbers: an even selector from 0 to 20 calls a
 * success handler with a typed response, and the odd number next to it calls the error handler
 * with a Throwable. accept casts the incoming object to whatever type the chosen handler takes, so
 * an instance subscribed to the wrong stream slot fails with ClassCastException. Any number
 * outside 0–20 falls to the default branch.
 */
package com.alsania.cms.ui;

import com.alsania.network.response.RBaseResp;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RProductOrderResp;
import com.alsania.network.response.RProductsResp;
import com.alsania.network.response.RServiceResp;

import io.reactivex.functions.Consumer;

/**
 * Implements the raw Consumer type, so accept receives a plain Object and its type safety depends
 * entirely on the selector.
 */
public final class AuthCallbackConsumer implements Consumer {

    /**
     * The selector has to match the slot the instance is subscribed to: an even number belongs in
     * the success slot and its odd partner in the error slot.
     */
    public AuthCallbackConsumer(AuthViewModel viewModel, int selector)
    {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    public final void accept(Object obj) throws Exception
    {
        // Case order doesn't affect matching; 0 and 1 appear late but match exactly like the rest.
        switch(selector)
        {
        case 2:
            viewModel.registerLoginSuccess((RLoginResp)obj);
            return;

        case 3:
            viewModel.registerLoginError((Throwable)obj);
            return;

        case 4:
            viewModel.productsSuccess((RProductsResp)obj);
            return;

        case 5:
            viewModel.productsError((Throwable)obj);
            return;

        case 6:
            viewModel.loginSuccess((RLoginResp)obj);
            return;

        case 7:
            viewModel.loginError((Throwable)obj);
            return;

        case 1:
            viewModel.serviceInfoError((Throwable)obj);
            return;

        case 0:
            viewModel.serviceInfoSuccess((RServiceResp)obj);
            return;

        case 8:
            viewModel.passwordForgetSuccess((RBaseResp)obj);
            return;

        case 9:
            viewModel.passwordForgetError((Throwable)obj);
            return;

        case 10:
            viewModel.productOrderSuccess((RProductOrderResp)obj);
            return;

        case 11:
            viewModel.productOrderError((Throwable)obj);
            return;

        case 12:
            viewModel.cardNoSuccess((RLoginResp)obj);
            return;

        case 13:
            viewModel.cardNoError((Throwable)obj);
            return;

        case 14:
            viewModel.registerOtpSuccess((RBaseResp)obj);
            return;

        case 15:
            viewModel.registerOtpError((Throwable)obj);
            return;

        case 16:
            viewModel.userInfoSuccess((RLoginResp)obj);
            return;

        case 17:
            viewModel.userInfoError((Throwable)obj);
            return;

        case 18:
            viewModel.resetPasswordSuccess((RBaseResp)obj);
            return;

        case 19:
            viewModel.resetPasswordError((Throwable)obj);
            return;

        case 20:
            viewModel.passwordForgetOtpSuccess((RBaseResp)obj);
            return;

        // Selector 21 and every other value not listed here end up in this branch, so any of them
        // is treated as a password-forget OTP failure and the object must be a Throwable.
        default:
            viewModel.passwordForgetOtpError((Throwable)obj);
            return;
        }
    }

    /**
     * Fixed for the instance's lifetime; one instance always calls the same handler.
     */
    private final int selector;
    private final AuthViewModel viewModel;
}
