// Stand-in for the Baidu search SDK (not served by the registry): forward geocode answer (never asked).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
