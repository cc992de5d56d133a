/*
 * Popup window that serves as both a view click listener and an adapter item click listener; both
 * callbacks have empty bodies.
 */
package com.dortanor.zd_hongbao.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PoiSearchPop extends PopupWindow implements View.OnClickListener , BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
