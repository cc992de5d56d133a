// Stand-in for the Baidu map SDK (not served by the registry): keeps the camera, markers, the info
// window and the location dot in memory for TextureMapView to draw; flat projection, no tiles.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    // The SDK's default camera: Tian'anmen at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMapLoadedCallback loadedCallback;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    InfoWindow infoWindow;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    /**
     * Unlike the SDK, which animates over time, this jumps at once and calls the start, change and
     * finish callbacks synchronously before returning.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        startChange(OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        LatLng target = update.status.target != null ? update.status.target : status.target;
        change(new MapStatus(target, update.status.zoom));
        finishChange();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        // Only markers are kept for drawing and taps. Any other overlay is returned but never
        // shown, unlike in the SDK.
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        view.invalidate();
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoView(window.view);
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        view.showInfoView(null);
        view.invalidate();
    }

    void mapLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void startChange(int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    void change(MapStatus next) {
        status = next;
        view.requestLayout();
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void finishChange() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** Moves the camera so that the map follows a finger moved by (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        double scale = pixelsPerDegree();
        change(new MapStatus(new LatLng(status.target.latitude + dy / scale,
                status.target.longitude - dx / scale), status.zoom));
    }

    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Rect r = bounds(markers.get(i));
            if (r != null && r.contains((int) x, (int) y)) {
                if (markerListener != null) {
                    markerListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
    }

    double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360;
    }

    Point toScreen(LatLng latLng) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(view.getWidth() / 2.0 + (latLng.longitude - status.target.longitude) * scale),
                (int) Math.round(view.getHeight() / 2.0 - (latLng.latitude - status.target.latitude) * scale));
    }

    /** Icon bounds on screen, anchored at the bottom centre like the SDK's markers. */
    Rect bounds(Marker marker) {
        if (marker.icon == null || (marker.position == null && marker.fixedScreenPosition == null)) {
            return null;
        }
        Drawable d = marker.icon.getDrawable(view.getContext());
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
        Point p = marker.fixedScreenPosition != null ? marker.fixedScreenPosition : toScreen(marker.position);
        return new Rect(p.x - w / 2, p.y - h, p.x + w - w / 2, p.y);
    }
}
