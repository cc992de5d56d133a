// Stand-in for CityPicker (com.zaaach, not served by the registry; the app's fork with expandable
// cities): a full-screen dialog with the located city on top (position 0) and then the hot, all and
// expandable cities, each expandable city followed by its areas (positions 1, 2, ...).
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPicker {
    private static CityPicker showing;

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private List<City> allCities;
    private List<City> expandCities;
    private OnPickListener listener;
    private TextView locatedView;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * The flag is ignored here; the library uses it to animate the dialog in and out.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data;
        return this;
    }

    public CityPicker setAllCities(List<City> data) {
        allCities = data;
        return this;
    }

    public CityPicker setExpandCities(List<City> data) {
        expandCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Updates the located city of the picker on screen, if one is open. */
    public void locateComplete(LocatedCity location, int state) {
        if (showing != null && showing.activity == activity) {
            showing.locatedCity = location;
            showing.locatedView.setText("当前定位：" + location.getName());
        }
    }

    /** The dialog always opens the same way; the flag is accepted as in the app's fork. */
    public void show(boolean expand) {
        List<City> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (List<? extends City> list : Arrays.asList(hotCities, allCities, expandCities)) {
            for (City city : list == null ? new ArrayList<City>() : list) {
                entries.add(city);
                labels.add(city.getName());
                for (City area : city.getAreas()) {
                    entries.add(area);
                    labels.add("    " + area.getName());
                }
            }
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("选择城市");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.cancel());
        bar.addView(cancel);
        content.addView(bar);

        locatedView = new TextView(activity);
        locatedView.setPadding(pad, pad, pad, pad);
        locatedView.setGravity(Gravity.CENTER_VERTICAL);
        locatedView.setText(locatedCity == null ? "定位中…" : "当前定位：" + locatedCity.getName());
        // Until a located city is set, a tap here does nothing, and onLocate is never called in
        // this stub; the library calls onLocate to ask the app to locate again.
        locatedView.setOnClickListener(v -> {
            if (locatedCity != null) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPick(0, locatedCity);
                }
            }
        });
        content.addView(locatedView);

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPick(position + 1, entries.get(position));
            }
        });
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        dialog.setContentView(content);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.setOnDismissListener(d -> showing = null);
        showing = this;
        dialog.show();
    }
}
