// Stand-in for Android-PickerView (not served by the registry): wires the caller's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
