/*
 * Singleton front for the video catalogue calls, set up like AuthInteract: setToken creates the
 * VideoService and the other methods forward to it. For list, list-with-urls, home and search, the
 * cnLineOn flag picks the plain endpoint when true and the "g"-prefixed one when false, with the
 * same parameters and response type. setToken must run before any request method, since
 * videoService stays null until then.
 */
package com.alsania.network.api;

import com.alsania.network.ServiceGenerator;
import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.RVodTypeResp;

import io.reactivex.Observable;

public class VideoInteract {

    private VideoService videoService;

    private static VideoInteract sInstance;

    private VideoInteract() {
    }

    public static VideoInteract getInstance() {
        if (sInstance == null) {
            sInstance = new VideoInteract();
        }
        return sInstance;
    }

    public void setToken(String token) {
        videoService = ServiceGenerator.createVodService(VideoService.class, token);
    }

    public Observable<RVodTypeResp> getVideoTypes() {
        return videoService.getVideoTypes();
    }

    /**
     * Example: type 3, page 2, cnLineOn false requests /provide/v1/vod/glist?type=3&page=2.
     */
    public Observable<RVodListResp> getVideosByType(short type, int page, boolean cnLineOn) {
        if (cnLineOn) {
            return videoService.getVideosByType(type, page);
        }
        return videoService.getGVideosByType(type, page);
    }

    public Observable<RVodListResp> getVideosWithUrlsByType(short type, int page, boolean cnLineOn) {
        if (cnLineOn) {
            return videoService.getVideosWithUrlsByType(type, page);
        }
        return videoService.getGVideosWithUrlsByType(type, page);
    }

    public Observable<RVodListResp> getHomeVideos(int page, boolean cnLineOn) {
        if (cnLineOn) {
            return videoService.getHomeVideos(page);
        }
        return videoService.getGHomeVideos(page);
    }

    /**
     * Takes no cnLineOn because only one detail endpoint exists.
     */
    public Observable<RVodDetailsResp> detail(int vid) {
        return videoService.getVideoDetail(vid);
    }

    /**
     * Retrofit URL-encodes the key, and a null key leaves the key parameter out.
     */
    public Observable<RVodListResp> search(String key, int page, boolean cnLineOn) {
        if (cnLineOn) {
            return videoService.search(key, page);
        }
        return videoService.gSearch(key, page);
    }


}
