/*
 * Retrofit description of the account and shop endpoints: each method names a path under the
 * server root and returns an Observable of a Gson-parsed response. Body parameters are serialised
 * to JSON by the Gson converter; FormUrlEncoded methods send one form field instead. No method
 * carries the token; the header comes from the client ServiceGenerator builds.
 */
package com.alsania.network.api;

import com.alsania.network.request.ReqAuthData;
import com.alsania.network.response.ProductData;
import com.alsania.network.response.ProductOrderData;
import com.alsania.network.response.RBaseResp;
import com.alsania.network.response.RLoginResp;
import com.alsania.network.response.RProductOrderResp;
import com.alsania.network.response.RProductsResp;
import com.alsania.network.response.RServiceResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthService {

    @POST("/auth/v2/login/email")
    Observable<RLoginResp> login(@Body ReqAuthData data);

    @POST("/auth/v2/register/email")
    Observable<RLoginResp> register(@Body ReqAuthData data);

    @POST("/auth/v2/user/password/reset")
    Observable<RBaseResp> resetPassword(@Body ReqAuthData data);

    /**
     * Has no parameters, so Retrofit posts an empty body and the request identifies the user only
     * through its headers.
     */
    @POST("/auth/v2/user/logout")
    Observable<RBaseResp> logout();

    /**
     * FormUrlEncoded needs at least one Field; here the single field is "email".
     */
    @FormUrlEncoded
    @POST("/auth/v2/register/email/otp")
    Observable<RBaseResp> otp(@Field("email") String email);

    @FormUrlEncoded
    @POST("/auth/v2/user/password/forget/otp")
    Observable<RBaseResp> otpPasswordForget(@Field("email") String email);

    @POST("/auth/v2/user/password/forget")
    Observable<RBaseResp> passwordForget(@Body ReqAuthData data);

    /**
     * Sends card_no as a form field and parses the reply as a login response.
     */
    @FormUrlEncoded
    @POST("/shop/v1/card")
    Observable<RLoginResp> card(@Field("card_no") String cardNo);


    @POST("/shop/v1/products")
    Observable<RProductsResp> products();

    @POST("/shop/v1/order")
    Observable<RProductOrderResp> order(@Body ProductData data);

    @POST("/shop/v1/order/cancel")
    Observable<RBaseResp> payCancel(@Body ProductOrderData data);

    @POST("/shop/v1/order/done")
    Observable<RLoginResp> payDone(@Body ProductOrderData data);


    /**
     * The only GET in this interface; it takes no parameters.
     */
    @GET("/auth/v2/services")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RServiceResp> serviceInfo();

    /**
     * Posts an empty body like logout, but returns the full login response type.
     */
    @POST("/auth/v2/user/info")
    Observable<RLoginResp> userInfo();

}
