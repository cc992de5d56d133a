/*
 * Generic wrapper whose only content is the list under data.
 */
package com.dortanor.zd_common.mvp.model.retrofit;

import java.util.List;

/**
 * 物业列表：{data: [...]}
 */
public class EstateListRes<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
