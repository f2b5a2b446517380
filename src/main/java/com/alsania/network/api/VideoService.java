/*
 * Retrofit description of the video endpoints: every method is a GET under /provide/v1/vod with
 * its arguments as query parameters and returns an Observable parsed by Gson. Paths come in pairs,
 * plain and "g"-prefixed, which VideoInteract chooses between; both members of a pair share
 * parameters and response type. None sends a body, so the Content-Type header on each method
 * describes no request content.
 */
package com.alsania.network.api;

import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.RVodTypeResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VideoService {

    @GET("/provide/v1/vod/types")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodTypeResp> getVideoTypes();

    /**
     * The short type is written as a decimal number, so type 5 and page 1 give ?type=5&page=1.
     */
    @GET("/provide/v1/vod/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getVideosByType(@Query("type") short type, @Query("page") int page);

    @GET("/provide/v1/vod/glist")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getGVideosByType(@Query("type") short type, @Query("page") int page);

    /**
     * Same parameters and response type as the plain list, on the list_with_urls path.
     */
    @GET("/provide/v1/vod/list_with_urls")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getVideosWithUrlsByType(@Query("type") short type, @Query("page") int page);

    @GET("/provide/v1/vod/glist_with_urls")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getGVideosWithUrlsByType(@Query("type") short type, @Query("page") int page);

    /**
     * Home listing is paged only, with no type filter.
     */
    @GET("/provide/v1/vod/home")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getHomeVideos(@Query("page") int page);

    @GET("/provide/v1/vod/ghome")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> getGHomeVideos(@Query("page") int page);

    /**
     * The single per-item call, keyed by vid and returning RVodDetailsResp rather than a list.
     */
    @GET("/provide/v1/vod/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodDetailsResp> getVideoDetail(@Query("vid") int vid);


    /**
     * Search is paged like the lists and returns the same list response type.
     */
    @GET("/provide/v1/vod/search")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> search(@Query("key") String key, @Query("page") int page);

    @GET("/provide/v1/vod/gsearch")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RVodListResp> gSearch(@Query("key") String key, @Query("page") int page);

}
