// Stand-in for the Baidu map SDK (not served by the registry): a plain map view that draws the
// BaiduMap's markers, info window and location dot on a blank background; dragging pans the camera
// and tapping a marker calls the marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private View infoView;
    private boolean loaded;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, while the SDK's view resumes its map rendering here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, while the SDK's view pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * This stub only clears the overlays, while the SDK's view also releases the map and its
     * rendering resources.
     */
    public void onDestroy() {
        map.clear();
    }

    void showInfoView(View view) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && map.infoWindow != null) {
            Point p = map.toScreen(map.infoWindow.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int y = p.y - h + map.infoWindow.yOffset;
            infoView.layout(p.x - w / 2, y, p.x - w / 2 + w, y + h);
        }
        if (!loaded && getWidth() > 0) {
            loaded = true;
            post(map::mapLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            Rect r = map.bounds(marker);
            if (r != null) {
                Drawable d = marker.icon.getDrawable(getContext());
                d.setBounds(r);
                d.draw(canvas);
            }
        }
        MyLocationData loc = map.myLocationData;
        if (map.myLocationEnabled && loc != null) {
            Point p = map.toScreen(new LatLng(loc.latitude, loc.longitude));
            // accuracy is in metres; one degree of latitude is about 111 km
            float radius = (float) (loc.accuracy / 111000.0 * map.pixelsPerDegree());
            paint.setColor(0x302F7BF5);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setColor(0xFF2F7BF5);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /**
     * Only one-finger panning and marker taps are handled in this stub; the SDK's map also zooms
     * with pinch and double-tap gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    map.startChange(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.finishChange();
                } else {
                    map.tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.finishChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
