// Stand-in for CityPicker (com.zaaach, not served by the registry): receives the picked city;
// position 0 is the located city.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
