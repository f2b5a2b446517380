/*
 * Loads one page of skit videos at a time and publishes each response through skitData, dropping
 * calls made while a load is still in flight.
 */
package com.alsania.cms.ui.skit;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.BaseViewModel;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.RVodListResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SkitViewModel extends BaseViewModel {
    private final MutableLiveData<RVodListResp> skitData = new MutableLiveData<>();

    /**
     * Set before the request and cleared in both callbacks, so at most one load runs at a time.
     */
    private boolean isLoading = false;

    public LiveData<RVodListResp> getSkitData() {
        return skitData;
    }

    public void details(int id) {
    }

    public void loadSkitData(int page) {
        if (page < 0) {
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;

        addDisposable(videoInteract.getVideosWithUrlsByType(DbProxy.getInstance().getSkitTid(), page, AppUtil.isCnLineOn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            isLoading = false;
                            skitData.postValue(resp);
                        },
                        err -> {
                            Log.w(TAG, "loadSkitData: ", err);
                            isLoading = false;
                            // A failure still publishes a value, an empty RVodListResp, so
                            // observers hear back and the cleared flag allows a retry.
                            skitData.postValue(new RVodListResp());
                        }));
    }

}
