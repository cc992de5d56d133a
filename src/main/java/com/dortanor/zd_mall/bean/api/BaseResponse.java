/*
 * Generic response wrapper holding an int code, a message and a payload of type T, all read-only
 * through getters.
 */
package com.dortanor.zd_mall.bean.api;

/**
 * 商城接口统一返回：{code, msg, data}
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
