// Stand-in for the Baidu search SDK (not served by the registry): what a reverse geocode asks for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Only the newest answer format exists here. */
    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    /** The answer describes the asked point itself, so the search radius does not matter. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
