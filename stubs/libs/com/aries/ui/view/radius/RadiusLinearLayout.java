// Stand-in for UIWidget's RadiusLinearLayout (not served by the registry): a LinearLayout with a
// rounded background (a plain colour background from the layout gets rounded corners).
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aries.ui.helper.radius.RadiusViewDelegate;

public class RadiusLinearLayout extends LinearLayout {
    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusViewDelegate(this);
    }
}
