// Stand-in for Android-PickerView (not served by the registry): one option wheel (NumberPicker);
// returnData hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(wheel);
    }

    /** Labels come from IPickerViewData.getPickerViewText(), else toString(). */
    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(labels.length > 0 ? View.VISIBLE : View.GONE);
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            // With a single wheel, this stub always reports 0 for the second and third indexes,
            // where the library passes the positions of its linked wheels.
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
