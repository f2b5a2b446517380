/*
 * Base for the app's view models: each construction copies the current UserManager token into the
 * auth and video interact singletons, and Rx subscriptions handed to addDisposable are disposed
 * together when the view model is cleared.
 */
package com.alsania.cms.ui;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.alsania.network.api.AuthInteract;
import com.alsania.network.api.VideoInteract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel extends ViewModel {

    protected String TAG = getClass().getSimpleName();
    protected final AuthInteract authInteract= AuthInteract.getInstance();
    protected final VideoInteract videoInteract;

    protected CompositeDisposable compositeDisposable;

    public BaseViewModel() {
        authInteract.setToken(UserManager.getInstance().token());
        videoInteract = VideoInteract.getInstance();
        videoInteract.setToken(UserManager.getInstance().token());
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made on first use and after onCleared.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Setting it to null lets a later addDisposable start a new container.
            compositeDisposable = null;
        }
    }

    public interface ICallback<T> {
        void setValue(T t);
    }
}
