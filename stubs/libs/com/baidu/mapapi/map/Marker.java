// Stand-in for the Baidu map SDK (not served by the registry): a marker drawn by TextureMapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    Point fixedScreenPosition;
}
