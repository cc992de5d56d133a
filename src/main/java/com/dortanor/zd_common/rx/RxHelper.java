/*
 * Reusable transformers for Retrofit-style streams. rxScheduler moves work to the IO scheduler,
 * fails early when there is no network, and delivers results on the main thread. rxResponse
 * unwraps BaseResponse by code into either its data or an error whose message BaseObserver shows
 * or matches.
 */
package com.dortanor.zd_common.rx;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc : Rx 相关操作封装
 */

public class RxHelper {

    /**
     * 线程切换，将被观察者放在 IO 线程，最终结果在主线程显示。
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> rxScheduler() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Checked when the subscription is made. Throwing here turns into onError for
                    // the subscriber, so the no-network string reaches it as the error message.
                    if (!NetworkUtils.isConnected()) {
                        throw new Exception(StringUtils.getString(R.string.no_network));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Response<T> 转变，返回真实要的数据。
     *
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> rxResponse() {
        return observable -> observable.flatMap((Function<BaseResponse<T>, ObservableSource<T>>) response -> {
            // Codes 200 and 1 both count as success. A null data field becomes an empty string
            // cast to T, so the stream still emits one item and completes.
            if (response.getCode() == 200 || response.getCode() == 1) {
                if (response.getData() == null) {
                    return createData((T) "");
                } else {
                    return createData(response.getData());
                }

            } else if (response.getCode() == 700) {
                //未登录
                return Observable.error(new Exception(BaseApp.getInstance().getResources().getString(R.string.error_not_login)));
            } else {
                //服务器错误
                if (!StringUtils.isEmpty(response.getMsg())) {
                    return Observable.error(new Exception(response.getMsg()));
                } else {
                    // For example, code 500 with msg "busy" yields Exception("busy"); an empty msg
                    // gives an exception whose getMessage() is null.
                    return Observable.error(new Exception());
                }
            }
        });
    }

    public static <T> Observable<T> createData(T t) {
        // Emits the single value and then completes; an exception thrown while emitting is passed
        // on as onError instead of escaping.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
