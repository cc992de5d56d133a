// Stand-in for the Baidu map SDK (not served by the registry): gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {
    /** The stand-in map is always north-up, so there is no rotation to switch off. */
    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
