/*
 * Single app-wide holder of the logged-in user, the service data and the session token, which
 * starts as the token cached by AppUtil. autoLoad asks the activity's AuthViewModel for service
 * info every time and for user info only when a token exists, and the observers route the
 * responses into the singleton. setLoginUser keeps the token and its cache in step with the user,
 * and BaseViewModel reads token() when each view model is built.
 */
package com.alsania.cms.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.LoginData;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RServiceResp;
import com.alsania.network.response.ServiceData;

public class UserManager {
    private static final String TAG = "UserManager";
    private static UserManager sInstance = new UserManager();
    private LoginData user;
    private ServiceData service;
    private String token = AppUtil.getUserToken();

    private UserManager() {
    }

    public static void handleLoginResp(RLoginResp data) {
        updateLoginUser(data);
    }

    public static void handleServiceResp(RServiceResp data) {
        updateService(data);
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    private static void updateService(RServiceResp serviceResp) {
        if (serviceResp.getData() != null) {
            sInstance.service = serviceResp.getData();
            // Successful service data also caches the splash image and action URL through AppUtil.
            AppUtil.cacheSplashAdImg(sInstance.service.splashImg);
            AppUtil.cacheSplashAdActionUrl(sInstance.service.splashActionUrl);
        } else {
            Log.d(TAG, "autoLoad service failed: " + serviceResp.getCode() + " " + serviceResp.getMessage());
        }
    }

    private static void updateLoginUser(RLoginResp data) {
        if (data.getData() != null) {
            Log.d(TAG, "autoLoad User: " + data.getData().email);
            // Goes through setLoginUser so the token from the response replaces the stored one.
            UserManager.getInstance().setLoginUser(data.getData());
        } else {
            Log.d(TAG, "autoLoad User failed: " + data.getCode() + " " + data.getMessage());
        }
    }

    public void autoLoad(AppCompatActivity activity) {
        AuthViewModel viewModel = new ViewModelProvider(activity).get(AuthViewModel.class);
        viewModel.getServiceData().observe(activity, serviceResp -> handleServiceResp(serviceResp));

        viewModel.requestServiceInfo();

        // Service info is requested before this check, so it loads even when there is no token.
        if (TextUtils.isEmpty(this.token)) {
            Log.d(TAG, "autoLoadUser: not login");
            return;
        }

        viewModel.getLoginData().observe(activity, (loginResp) -> handleLoginResp(loginResp));
        viewModel.requestUserInfo();
    }

    public ServiceData getService() {
        return service;
    }

    public LoginData getUser() {
        return user;
    }

    public void setLoginUser(LoginData user) {
        this.user = user;
        // A null user clears the in-memory token, and the null is passed on to the cache as well.
        if (user == null) {
            token = null;
        } else {
            token = user.token;
        }

        AppUtil.cacheUserToken(token);
    }

    public String token() {
        return token;
    }
}
