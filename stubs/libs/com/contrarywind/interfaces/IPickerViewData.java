// Stand-in for Android-PickerView (not served by the registry): an option that names its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
