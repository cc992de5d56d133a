// Stand-in for UIWidget's radius views (not served by the registry): keeps a view's rounded
// background (a GradientDrawable, 6dp corners); a plain colour background from the layout is
// taken over with rounded corners.
package com.aries.ui.helper.radius;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public RadiusViewDelegate(View view) {
        this.view = view;
        background.setCornerRadius(6 * view.getResources().getDisplayMetrics().density);
        if (view.getBackground() instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) view.getBackground()).getColor());
        }
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        background.setColor(color);
        view.setBackground(background);
        return this;
    }
}
