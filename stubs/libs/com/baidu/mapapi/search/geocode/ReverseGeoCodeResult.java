// Stand-in for the Baidu search SDK (not served by the registry): the place found at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private LatLng location;
    private String sematicDescription;

    ReverseGeoCodeResult(LatLng location, String sematicDescription) {
        this.location = location;
        this.sematicDescription = sematicDescription;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }
}
