/*
 * Shows Baidu map search suggestions as rows, with the suggestion key on one line and its address
 * on the other.
 */
package com.dortanor.zd_hongbao.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_hongbao.R;

import java.util.List;

public class PoiKeywordSearchAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public PoiKeywordSearchAdapter(int layoutResId, List<SuggestionResult.SuggestionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // Only these two fields of each suggestion are shown.
        helper.setText(R.id.tv_detailAddress, item.getKey());
        helper.setText(R.id.tv_content, item.getAddress());
    }
}
