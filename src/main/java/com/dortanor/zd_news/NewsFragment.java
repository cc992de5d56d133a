package com.dortanor.zd_news;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 新闻首页（实现在NewsFragment2）
 */
@Route(path = "/news/News")
public class NewsFragment extends NewsFragment2 {
}
