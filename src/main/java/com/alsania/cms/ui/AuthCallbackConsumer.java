package com.alsania.cms.ui;

import com.alsania.network.response.RBaseResp;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RProductOrderResp;
import com.alsania.network.response.RProductsResp;
import com.alsania.network.response.RServiceResp;

import io.reactivex.functions.Consumer;

/**
 * Forwards one Rx callback to the static AuthViewModel handler chosen by selector. Even numbers
 * from 0 to 20 are success handlers, and each is followed by its odd-numbered error handler.
 */
public final class AuthCallbackConsumer implements Consumer {

    public AuthCallbackConsumer(AuthViewModel authviewmodel, int i)
    {
        selector = i;
        viewModel = authviewmodel;
    }

    /**
     * obj is an untyped Object. Each cast must match what the subscribed stream delivers, or it
     * throws ClassCastException.
     */
    public final void accept(Object obj)
    {
        switch(selector)
        {
        case 2:
            AuthViewModel.onRegisterLoginSuccess(viewModel, (RLoginResp)obj);
            return;

        case 3:
            AuthViewModel.onRegisterLoginError(viewModel, (Throwable)obj);
            return;

        case 4:
            AuthViewModel.onProductsSuccess(viewModel, (RProductsResp)obj);
            return;

        case 5:
            AuthViewModel.onProductsError(viewModel, (Throwable)obj);
            return;

        case 6:
            AuthViewModel.onLoginSuccess(viewModel, (RLoginResp)obj);
            return;

        case 7:
            AuthViewModel.onLoginError(viewModel, (Throwable)obj);
            return;

        case 1:
            AuthViewModel.onServiceInfoError(viewModel, (Throwable)obj);
            return;

        case 0:
            AuthViewModel.onServiceInfoSuccess(viewModel, (RServiceResp)obj);
            return;

        case 8:
            AuthViewModel.onPasswordForgetSuccess(viewModel, (RBaseResp)obj);
            return;

        case 9:
            AuthViewModel.onPasswordForgetError(viewModel, (Throwable)obj);
            return;

        case 10:
            AuthViewModel.onProductOrderSuccess(viewModel, (RProductOrderResp)obj);
            return;

        case 11:
            AuthViewModel.onProductOrderError(viewModel, (Throwable)obj);
            return;

        case 12:
            AuthViewModel.onCardNoSuccess(viewModel, (RLoginResp)obj);
            return;

        case 13:
            AuthViewModel.onCardNoError(viewModel, (Throwable)obj);
            return;

        case 14:
            AuthViewModel.onRegisterOtpSuccess(viewModel, (RBaseResp)obj);
            return;

        case 15:
            AuthViewModel.onRegisterOtpError(viewModel, (Throwable)obj);
            return;

        case 16:
            AuthViewModel.onUserInfoSuccess(viewModel, (RLoginResp)obj);
            return;

        case 17:
            AuthViewModel.onUserInfoError(viewModel, (Throwable)obj);
            return;

        case 18:
            AuthViewModel.onResetPasswordSuccess(viewModel, (RBaseResp)obj);
            return;

        case 19:
            AuthViewModel.onResetPasswordError(viewModel, (Throwable)obj);
            return;

        case 20:
            AuthViewModel.onPasswordForgetOtpSuccess(viewModel, (RBaseResp)obj);
            return;

        // This covers 21 and any unlisted selector, and it expects a Throwable.
        default:
            AuthViewModel.onPasswordForgetOtpError(viewModel, (Throwable)obj);
            return;
        }
    }

    /**
     * Fixed at construction, so each instance serves exactly one callback.
     */
    private final int selector;
    private final AuthViewModel viewModel;
}
