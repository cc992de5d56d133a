// Stand-in for Android-PickerView (not served by the registry): what the builders collect.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Holds far fewer settings than the library's PickerOptions, all as plain public fields.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean cancelable = true;
    public ViewGroup decorView;
    public Calendar startDate;
    public Calendar endDate;
}
