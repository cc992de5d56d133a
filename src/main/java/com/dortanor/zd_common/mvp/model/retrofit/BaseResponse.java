/*
 * Generic reply wrapper read only through getters; the payload type T is fixed by the caller's
 * declared response type.
 */
package com.dortanor.zd_common.mvp.model.retrofit;

/**
 * 接口统一返回：{code, msg, data}
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
