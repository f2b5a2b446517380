/*
 * Holds video catalog state for the UI as four LiveData streams: types, video lists, details and
 * search results. The load methods start videoInteract requests on the IO scheduler, deliver their
 * results on the main thread, and subscribe two VideoViewModelConsumer instances. The selector
 * numbers on those instances pick the static on… callback below that handles success or failure.
 * List, detail and search loads share the isLoading flag, so a new request of any of these kinds
 * is ignored until the pending one's callback clears it. Failures publish an empty response rather
 * than leaving the stream silent.
 */
package com.alsania.cms.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alsania.cms.db.DbProxy;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.RVodTypeResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoViewModel extends BaseViewModel {
    // data
    private final MutableLiveData<RVodTypeResp> typesData = new MutableLiveData<>();
    /**
     * Home lists and per-type lists both write here, so observers can't tell which request
     * produced a value.
     */
    private final MutableLiveData<RVodListResp> videosData = new MutableLiveData<>();
    private final MutableLiveData<RVodDetailsResp> detailData = new MutableLiveData<>();
    private final MutableLiveData<RVodListResp> searchData = new MutableLiveData<>();
    /**
     * Set before a list, detail or search request and cleared in each of their callbacks. While it
     * is true, all three load methods return without doing anything.
     */
    private boolean isLoading = false;

    // 以下静态方法由 VideoViewModelConsumer 按编号回调
    public static void onSearchError(VideoViewModel model, Throwable e) {
        // Clearing the flag first lets the next doSearch, loadVodList or details call go ahead.
        model.isLoading = false;
        // On failure an empty response is set, so observers still get a value and can end their
        // loading state.
        model.searchData.setValue(new RVodListResp());
    }

    public static void onDetailLoaded(VideoViewModel model, RVodDetailsResp resp) {
        model.isLoading = false;
        // This runs on the main thread, but postValue still queues delivery for a later pass of
        // the main loop, and if it is posted twice before that pass, observers receive only the
        // second value.
        model.detailData.postValue(resp);
    }

    public static void onVideosByTypeLoaded(VideoViewModel model, RVodListResp resp) {
        model.isLoading = false;
        model.videosData.setValue(resp);
    }

    public static void onHomeVideosError(VideoViewModel model, Throwable e) {
        model.isLoading = false;
        // A failed home load publishes an empty list on the same stream that successful list loads
        // use.
        model.videosData.setValue(new RVodListResp());
    }

    public static void onDetailError(VideoViewModel model, Throwable e) {
        model.isLoading = false;
        model.detailData.postValue(new RVodDetailsResp());
    }

    public static void onSearchResult(VideoViewModel model, RVodListResp resp) {
        model.isLoading = false;
        Log.d(model.TAG, "doSearch result: " + resp.getCode() + ", "
                + resp.getTotal() + " page:" + resp.getPage());
        model.searchData.setValue(resp);
    }

    public static void onHomeVideosLoaded(VideoViewModel model, RVodListResp resp) {
        model.isLoading = false;
        model.videosData.setValue(resp);
    }

    /**
     * Leaves isLoading alone because loadTypes never sets it.
     */
    public static void onTypesError(VideoViewModel model, Throwable e) {
        model.typesData.postValue(new RVodTypeResp());
    }

    public static void onVideosByTypeError(VideoViewModel model, Throwable e) {
        model.isLoading = false;
        model.videosData.setValue(new RVodListResp());
    }

    public static void onTypesLoaded(VideoViewModel model, RVodTypeResp resp) {
        // 保存数据
        DbProxy.getInstance().setVideoTypeDataList(resp.getData());
        model.typesData.postValue(resp);
    }

    public LiveData<RVodDetailsResp> getVideoDetailData() {
        return detailData;
    }

    public LiveData<RVodListResp> getVideosData() {
        return videosData;
    }

    /**
     * Unlike the detail and list getters, this returns the mutable stream itself, so callers can
     * write to it.
     */
    public MutableLiveData<RVodTypeResp> getTypesData() {
        return typesData;
    }

    public MutableLiveData<RVodListResp> getSearchData() {
        return searchData;
    }

    // 获取视频列表（类型为 0 时获取首页列表，否则按类型获取）
    public void loadVodList(short tid, int page) {

        // 不允许加载下一页
        if(page < 0 || isLoading) {
            // A negative page means no further page. The call is dropped, as is any call made
            // while a list, detail or search request is pending, and no value is published.
            return;
        }
        // 加载数据
        isLoading = true;

        // Example: loadVodList(0, 1) requests home page 1 and reports through selectors 2 and 3.
        // loadVodList(5, 1) requests type 5, page 1 and reports through selectors 4 and 5. Both
        // write videosData.
        if(tid == 0) {
            // 调用接口
            addDisposable(videoInteract.getHomeVideos(page, AppUtil.isCnLineOn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new VideoViewModelConsumer(this, 2),
                            new VideoViewModelConsumer(this, 3)
                    ));
        } else {
            // 调用接口
            addDisposable(videoInteract.getVideosByType(tid, page, AppUtil.isCnLineOn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new VideoViewModelConsumer(this, 4),
                            new VideoViewModelConsumer(this, 5)
                    ));
        }
    }

    // 获取视频类型列表
    public void loadTypes() {
        // 获取数据
        addDisposable(videoInteract.getVideoTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new VideoViewModelConsumer(this, 6),
                new VideoViewModelConsumer(this, 7)
        ));
    }

    /**
     * 获取详细信息
     * @param id
     */
    public void details(int id) {
        // 加载数据
        if(isLoading) {
            // details has no page check; the only thing that blocks it is another pending request.
            return;
        }
        // Set before subscribing so that a second call during the request is rejected;
        // onDetailLoaded or onDetailError clears it.
        isLoading = true;
        addDisposable(videoInteract.detail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new VideoViewModelConsumer(this, 8),
                        new VideoViewModelConsumer(this, 9))
        );
    }

    /**
     * 执行搜索
     * @param keyword 搜索关键字
     * @param page 加载开始页
     */
    public void doSearch(String keyword, int page) {
        // 加载数据
        if(isLoading || page < 0) {
            // The same guard as loadVodList, checked in the other order; either condition drops
            // the call.
            return;
        }
        isLoading = true;
        // isCnLineOn is read when the call is made and passed into the request, so a later change
        // doesn't affect a search already started.
        addDisposable(videoInteract.search(keyword, page,
                AppUtil.isCnLineOn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new VideoViewModelConsumer(this, 0),
                        new VideoViewModelConsumer(this, 1))
        );
    }
}
