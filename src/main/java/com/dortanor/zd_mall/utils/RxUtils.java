/*
 * Supplies Rx transformers for mall requests: a scheduler pass-through to RxHelper and a
 * transformer that unwraps BaseResponse.
 */
package com.dortanor.zd_mall.utils;

import com.blankj.utilcode.util.StringUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_mall.bean.api.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 商城接口的 Rx 封装
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> rxScheduler() {
        return RxHelper.rxScheduler();
    }

    /**
     * BaseResponse<T> 转为 T：code 200/1 成功，700 未登录，其余为服务器错误
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleEvent() {
        // flatMap replaces each response with either its payload or an error, so downstream
        // observers see only data or onError.
        return observable -> observable.flatMap(response -> {
            if (response.getCode() == 200 || response.getCode() == 1) {
                // RxJava 2 streams cannot carry null, so a null payload is replaced by an empty
                // String cast to T.
                return RxHelper.createData(response.getData() == null ? (T) "" : response.getData());
            } else if (response.getCode() == 700) {
                // The error text comes from the common module's error_not_login string.
                return Observable.error(new Exception(BaseApp.getInstance().getString(R.string.error_not_login)));
            }
            // A null or empty msg gives an Exception with no message.
            return Observable.error(StringUtils.isEmpty(response.getMsg()) ? new Exception() : new Exception(response.getMsg()));
        });
    }
}
