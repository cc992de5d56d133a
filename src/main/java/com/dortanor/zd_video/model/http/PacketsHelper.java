/*
 * Empty injectable class; the @Inject constructor lets Dagger supply it wherever it is requested.
 */
package com.dortanor.zd_video.model.http;

import javax.inject.Inject;

/**
 * 说明: 参数打包（本模块的请求暂无需打包的参数）
 */
public class PacketsHelper {
    @Inject
    public PacketsHelper() { }
}
