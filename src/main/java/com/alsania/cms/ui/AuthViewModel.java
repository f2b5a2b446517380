/*
 * Runs account, product and service requests through authInteract as RxJava observables, working
 * on the IO scheduler and handling results on the main thread. Each result is posted to its own
 * MutableLiveData for views to observe. Errors are not passed on: each error handler posts a newly
 * constructed response instead, so observers get a value either way. One isLoading flag is shared
 * by login, registration, reset, forget-password, order and card requests. It makes new calls of
 * those kinds return at once while one is pending, and their handlers clear it. Successful login
 * and registration copy the returned token into both authInteract and videoInteract.
 */
package com.alsania.cms.ui;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alsania.network.request.ReqAuthData;
import com.alsania.network.response.ProductData;
import com.alsania.network.response.RBaseResp;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RProductOrderResp;
import com.alsania.network.response.RProductsResp;
import com.alsania.network.response.RServiceResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthViewModel extends BaseViewModel {
    /**
     * One flag for six request kinds, so a pending login also blocks an order or card request
     * until the login's success or error handler resets it.
     */
    private boolean isLoading = false;
    private final MutableLiveData<RServiceResp> serviceData = new MutableLiveData<>();
    private final MutableLiveData<RLoginResp> loginData = new MutableLiveData<>();
    private final MutableLiveData<RBaseResp> registerOtpData = new MutableLiveData<>();
    private final MutableLiveData<RBaseResp> resetPasswordData = new MutableLiveData<>();
    private final MutableLiveData<RBaseResp> passwordForgetOtpData = new MutableLiveData<>();
    private final MutableLiveData<RBaseResp> passwordForgetData = new MutableLiveData<>();
    private final MutableLiveData<RProductsResp> productsData = new MutableLiveData<>();
    private final MutableLiveData<RProductOrderResp> productOrderData = new MutableLiveData<>();
    /**
     * Same response type as loginData but a separate LiveData, so a card result does not reach
     * login observers.
     */
    private final MutableLiveData<RLoginResp> cardNoData = new MutableLiveData<>();

    public MutableLiveData<RLoginResp> getCardNoData() {
        return cardNoData;
    }

    public MutableLiveData<RLoginResp> getLoginData() {
        return loginData;
    }

    public MutableLiveData<RBaseResp> getPasswordForgetData() {
        return passwordForgetData;
    }

    public MutableLiveData<RBaseResp> getPasswordForgetOtpData() {
        return passwordForgetOtpData;
    }

    public MutableLiveData<RProductOrderResp> getProductOrderData() {
        return productOrderData;
    }

    public MutableLiveData<RProductsResp> getProductsData() {
        return productsData;
    }

    public MutableLiveData<RBaseResp> getRegisterOtpData() {
        return registerOtpData;
    }

    public MutableLiveData<RBaseResp> getResetPasswordData() {
        return resetPasswordData;
    }

    public MutableLiveData<RServiceResp> getServiceData() {
        return serviceData;
    }

    /**
     * Handlers are package-private and are used as method references in the subscriptions below;
     * observeOn(mainThread) makes them run on the main thread.
     */
    void serviceInfoSuccess(RServiceResp rServiceResp) throws Exception {
        serviceData.postValue(rServiceResp);
    }

    void serviceInfoError(Throwable throwable) throws Exception {
        Log.w(TAG, "requestServiceInfo: ", throwable);
        // Observers get an empty response on failure; the throwable is only logged, never posted.
        serviceData.postValue(new RServiceResp());
    }

    /**
     * Because postValue hands the value to the main thread for later delivery, the token lines
     * below run before any observer sees this response.
     */
    void loginSuccess(RLoginResp rLoginResp) throws Exception {
        isLoading = false;
        loginData.postValue(rLoginResp);
        // The response is posted whatever its code, but tokens are stored only for code 0 with
        // non-null data, so a rejected login leaves the old tokens untouched.
        if (rLoginResp.getCode() == 0 && rLoginResp.getData() != null) {
            authInteract.setToken(rLoginResp.getData().token);
            videoInteract.setToken(rLoginResp.getData().token);
        }
    }

    /**
     * Unlike the service and user-info errors, this one is not logged.
     */
    void loginError(Throwable throwable) throws Exception {
        isLoading = false;
        loginData.postValue(new RLoginResp());
    }

    /**
     * OTP handlers leave isLoading alone because requestRegisterOtp and requestPasswordForgetOtp
     * never set it.
     */
    void registerOtpSuccess(RBaseResp rBaseResp)
            throws Exception {
        registerOtpData.postValue(rBaseResp);
    }

    void registerOtpError(Throwable throwable) throws Exception {
        registerOtpData.postValue(new RBaseResp());
    }

    void resetPasswordSuccess(RBaseResp rBaseResp) throws Exception {
        isLoading = false;
        resetPasswordData.postValue(rBaseResp);
    }

    void resetPasswordError(Throwable throwable) throws Exception {
        isLoading = false;
        resetPasswordData.postValue(new RBaseResp());
    }

    void passwordForgetOtpSuccess(RBaseResp rBaseResp)
            throws Exception {
        passwordForgetOtpData.postValue(rBaseResp);
    }

    void passwordForgetOtpError(Throwable throwable) throws Exception {
        passwordForgetOtpData.postValue(new RBaseResp());
    }

    void passwordForgetSuccess(RBaseResp rBaseResp) throws Exception {
        isLoading = false;
        passwordForgetData.postValue(rBaseResp);
    }

    void passwordForgetError(Throwable throwable) throws Exception {
        isLoading = false;
        passwordForgetData.postValue(new RBaseResp());
    }

    /**
     * Static no-ops. Passing an error consumer still matters: without one, RxJava would route a
     * failed logout to its global error handler.
     */
    static void logoutSuccess(RBaseResp rBaseResp) throws Exception {
    }

    static void logoutError(Throwable throwable) throws Exception {
    }

    /**
     * Shares loginData with login, so login observers also receive user-info refreshes; no token
     * is stored here and isLoading is not changed.
     */
    void userInfoSuccess(RLoginResp rLoginResp) throws Exception {
        loginData.postValue(rLoginResp);
    }

    void userInfoError(Throwable throwable) throws Exception {
        Log.w(TAG, "requestUserInfo: ", throwable);
        loginData.postValue(new RLoginResp());
    }

    void productsSuccess(RProductsResp rProductsResp) throws Exception {
        productsData.postValue(rProductsResp);
    }

    void productsError(Throwable throwable) throws Exception {
        productsData.postValue(new RProductsResp());
    }

    void productOrderSuccess(RProductOrderResp rProductOrderResp)
            throws Exception {
        isLoading = false;
        productOrderData.postValue(rProductOrderResp);
    }

    void productOrderError(Throwable throwable) throws Exception {
        isLoading = false;
        productOrderData.postValue(new RProductOrderResp());
    }

    /**
     * Same path as loginSuccess, so a successful registration also installs the token and counts
     * as logged in.
     */
    void registerLoginSuccess(RLoginResp rLoginResp) throws Exception {
        isLoading = false;
        loginData.postValue(rLoginResp);
        if (rLoginResp.getCode() == 0 && rLoginResp.getData() != null) {
            authInteract.setToken(rLoginResp.getData().token);
            videoInteract.setToken(rLoginResp.getData().token);
        }
    }

    /**
     * Posts to loginData, not a registration-specific LiveData, so the login screen's observer
     * also sees registration failures.
     */
    void registerLoginError(Throwable throwable) throws Exception {
        Log.w(TAG, "requestRegisterLogin: ", throwable);
        isLoading = false;
        loginData.postValue(new RLoginResp());
    }

    /**
     * Posts only to cardNoData; any token in this response is not stored.
     */
    void cardNoSuccess(RLoginResp rLoginResp) throws Exception {
        isLoading = false;
        cardNoData.postValue(rLoginResp);
    }

    void cardNoError(Throwable throwable) throws Exception {
        isLoading = false;
        cardNoData.postValue(new RLoginResp());
    }

    /**
     * Returns without posting anything while a guarded request is pending, so the caller gets no
     * callback for a dropped call. The account argument is sent in the email field.
     */
    public void requestLogin(String account, String password) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ReqAuthData authData = new ReqAuthData();
        authData.setEmail(account);
        authData.setPassword(password);
        // addDisposable keeps the subscription so BaseViewModel can dispose it; the request runs
        // on Schedulers.io() and the handlers on the main thread.
        addDisposable(authInteract.login(authData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginSuccess, this::loginError));
    }

    /**
     * Sends the email and the new password together with the emailed code. The result goes to
     * passwordForgetData, not passwordForgetOtpData.
     */
    public void requestPasswordForget(String email, String password, String code) {
        // A call made while a login, order or other guarded request is pending is dropped, not
        // queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        ReqAuthData reqAuthData = new ReqAuthData();
        reqAuthData.setEmail(email);
        reqAuthData.setPassword(password);
        reqAuthData.setCode(code);
        addDisposable(authInteract.passwordForget(reqAuthData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::passwordForgetSuccess, this::passwordForgetError));
    }

    /**
     * No isLoading guard, so each call sends a new OTP request even if one is still pending.
     */
    public void requestRegisterOtp(String email) {
        addDisposable(authInteract.otpRegister(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::registerOtpSuccess, this::registerOtpError));
    }

    /**
     * The new password comes first and the current password second; swapping the arguments at a
     * call site would send them reversed.
     */
    public void requestResetPassword(String newPassword, String password) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ReqAuthData reqAuthData = new ReqAuthData();
        reqAuthData.setPassword(password);
        reqAuthData.setNewPassword(newPassword);
        addDisposable(authInteract.resetPassword(reqAuthData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::resetPasswordSuccess, this::resetPasswordError));
    }

    public void requestPasswordForgetOtp(String email) {
        addDisposable(authInteract.otpPasswordForget(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::passwordForgetOtpSuccess, this::passwordForgetOtpError));
    }

    /**
     * Builds the server call while the token is still set, then clears the login user and both
     * tokens, so the app is logged out locally even if the request fails.
     */
    public void requestLogout() {
        Observable<RBaseResp> logout = authInteract.logout();
        UserManager.getInstance().setLoginUser(null);
        authInteract.setToken(null);
        videoInteract.setToken(null);
        // The logout response is ignored; local state was already cleared above.
        addDisposable(logout
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthViewModel::logoutSuccess, AuthViewModel::logoutError));
    }

    /**
     * Not guarded and does not touch isLoading, so it can run alongside any other request.
     */
    public void requestServiceInfo() {
        addDisposable(authInteract.serviceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::serviceInfoSuccess, this::serviceInfoError));
    }

    public void requestUserInfo() {
        addDisposable(authInteract.userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::userInfoSuccess, this::userInfoError));
    }

    /**
     * The ProductData is passed to authInteract.order as given; the result or an empty
     * RProductOrderResp goes to productOrderData.
     */
    public void requestProductOrder(ProductData productData) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        addDisposable(authInteract.order(productData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::productOrderSuccess, this::productOrderError));
    }

    /**
     * Unguarded; on failure observers receive an empty RProductsResp rather than an error.
     */
    public void requestProducts() {
        addDisposable(authInteract.products()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::productsSuccess, this::productsError));
    }

    /**
     * Builds the same request shape as requestPasswordForget (email, password, code) but sends it
     * to register, and its result goes to loginData.
     */
    public void requestRegisterLogin(String email, String password, String code) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ReqAuthData reqAuthData = new ReqAuthData();
        reqAuthData.setEmail(email);
        reqAuthData.setPassword(password);
        reqAuthData.setCode(code);
        addDisposable(authInteract.register(reqAuthData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::registerLoginSuccess, this::registerLoginError));
    }

    /**
     * The card number is sent as a plain string; the result lands in cardNoData, never in
     * loginData.
     */
    public void requestCardNo(String cardNo) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        addDisposable(authInteract.card(cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cardNoSuccess, this::cardNoError));
    }
}
