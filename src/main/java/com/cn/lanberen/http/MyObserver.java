package com.cn.lanberen.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for loadDateForNet: a parsed answer goes to onSuccess, any error (network, HTTP, parse) to onFail.
 */
public abstract class MyObserver<T> implements Observer<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e == null ? "" : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
