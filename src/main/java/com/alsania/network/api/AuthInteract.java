/*
 * Process-wide entry point for the account and shop calls of AuthService. setToken builds the
 * service through ServiceGenerator, and every other method forwards to it, returning its
 * Observable unchanged, which sends nothing until subscribed. setToken must be called before any
 * request method, because authService stays null until then. It must be called again whenever the
 * token changes, since the token is fixed into the service's header interceptor.
 */
package com.alsania.network.api;

import com.alsania.network.ServiceGenerator;
import com.alsania.network.request.ReqAuthData;
import com.alsania.network.response.ProductData;
import com.alsania.network.response.ProductOrderData;
import com.alsania.network.response.RBaseResp;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RProductOrderResp;
import com.alsania.network.response.RProductsResp;
import com.alsania.network.response.RServiceResp;

import io.reactivex.Observable;

public class AuthInteract {
    private final static String TAG = "AuthInteract";

    /**
     * Replaced wholesale by each setToken; Observables obtained earlier still send the old token.
     */
    private AuthService authService;

    private static AuthInteract sInstance;

    private AuthInteract() {
    }

    /**
     * Creates the instance on first call and returns that same object on later calls.
     */
    public static AuthInteract getInstance() {
        if (sInstance == null) {
            sInstance = new AuthInteract();
        }
        return sInstance;
    }

    /**
     * A null or empty token still builds a working service; only the auth header is left off.
     */
    public void setToken(String token) {
        authService = ServiceGenerator.createVodService(AuthService.class, token);
    }

    public Observable<RLoginResp> login(ReqAuthData data) {
        return authService.login(data);
    }

    /**
     * The card number goes as a form field, and the reply has the same type as email login.
     */
    public Observable<RLoginResp> card(String cardNo) {
        return authService.card(cardNo);
    }

    public Observable<RBaseResp> logout() {
        return authService.logout();
    }

    public Observable<RProductsResp> products() {
        return authService.products();
    }

    public Observable<RProductOrderResp> order(ProductData data) {
        return authService.order(data);
    }

    public Observable<RBaseResp> payCancel(ProductOrderData data) {
        return authService.payCancel(data);
    }

    /**
     * Unlike payCancel, which yields RBaseResp, completion returns the login response type.
     */
    public Observable<RLoginResp> payDone(ProductOrderData data) {
        return authService.payDone(data);
    }

    public Observable<RLoginResp> register(ReqAuthData data) {
        return authService.register(data);
    }

    /**
     * Registration OTP; otpPasswordForget below hits the password-reset OTP path instead, and both
     * send only the email.
     */
    public Observable<RBaseResp> otpRegister(String email) {
        return authService.otp(email);
    }

    public Observable<RBaseResp> otpPasswordForget(String email) {
        return authService.otpPasswordForget(email);
    }

    public Observable<RBaseResp> passwordForget(ReqAuthData data) {
        return authService.passwordForget(data);
    }

    public Observable<RBaseResp> resetPassword(ReqAuthData data) {
        return authService.resetPassword(data);
    }

    public Observable<RServiceResp> serviceInfo() {
        return authService.serviceInfo();
    }

    public Observable<RLoginResp> userInfo() {
        return authService.userInfo();
    }

}
