/*
 * Leads the user through three AlertDialog lists in turn, province, then city, then district,
 * starting from the list given to init. Each pick opens the next dialog with the chosen item's
 * child list. The district pick reports all three choices to the listener. An empty or null child
 * list, or a dialog dismissed without a pick, ends the flow with onCancel. init must run first,
 * because the dialogs need the activity.
 */
package com.dortanor.zd_mall.citypicker;

import android.app.Activity;

import android.app.AlertDialog;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区依次选择的地区选择器
 */
public class MJDCityPicker {
    private Activity activity;
    private ArrayList<ProvinceBean> provinces;
    private OnCityItemClickListener listener;

    public void init(Activity activity, ArrayList<ProvinceBean> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // With no provinces nothing is shown, and unlike an empty lower level, onCancel is not
        // called.
        if (provinces == null || provinces.isEmpty()) return;
        choose("选择省份", provinces, province ->
                choose("选择城市", province.getCityList(), city ->
                        choose("选择区县", city.getCityList(), district -> {
                            if (listener != null) listener.onSelected(province, city, district);
                        })));
    }

    private interface Picked<T> {
        void picked(T item);
    }

    private <T> void choose(String title, List<T> items, Picked<T> picked) {
        if (items == null || items.isEmpty()) {
            if (listener != null) listener.onCancel();
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            // Names come from the runtime type of each item, so every item must be a ProvinceBean,
            // CityBean or DistrictBean.
            names[i] = item instanceof ProvinceBean ? ((ProvinceBean) item).getName()
                    : item instanceof CityBean ? ((CityBean) item).getName() : ((DistrictBean) item).getName();
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(names, (dialog, which) -> picked.picked(items.get(which)))
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
