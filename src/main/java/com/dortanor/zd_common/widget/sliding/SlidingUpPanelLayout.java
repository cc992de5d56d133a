/*
 * Lays out a main view with a draggable panel over its lower edge and moves the panel by a slide
 * offset from 0 to 1. Measuring sets the slide range, layout turns the offset into the panel's
 * top, and drawing dims the main view by the same offset. A mostly vertical move that begins on
 * the panel starts a drag, which updates the offset and then snaps to the nearest resting state. A
 * tap on the dimmed area outside the panel goes to the fade click listener. Registered listeners
 * hear state changes and slide updates.
 */
package com.dortanor.zd_common.widget.sliding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 上拉面板：第一个子View为主内容，第二个为可上拉的面板。
 * 面板停在 COLLAPSED（只露出68dp）、ANCHORED（anchorPoint）或 EXPANDED（全部展开）；拖动时为 DRAGGING。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Only the alpha byte, 0x99 or 153, is used; drawChild scales it by the slide offset and draws
     * black.
     */
    private static final int FADE_COLOR = 0x99000000;

    /**
     * Pixels of the panel left showing when it is collapsed; the main view is measured this much
     * shorter.
     */
    private final int panelHeight;
    private final int touchSlop;
    private final Paint fadePaint = new Paint();
    private final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    /**
     * A copy-on-write list lets a listener register listeners during a callback without breaking
     * the loop.
     */
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();

    private View scrollableView;
    private OnClickListener fadeOnClickListener;
    private PanelState state = PanelState.COLLAPSED;
    /**
     * 0 收起，1 展开
     */
    private float slideOffset;
    /**
     * The default of 1 puts the anchor at full expansion, so a drag never rests in ANCHORED until
     * setAnchorPoint lowers it.
     */
    private float anchorPoint = 1f;
    private int slideRange;

    private float initialX, initialY, lastY;
    private boolean touchOnPanel;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = ConvertUtils.dp2px(68);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor stays.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        this.fadeOnClickListener = listener;
    }

    public void setPanelState(PanelState newState) {
        // DRAGGING is entered only through touch handling; other states jump straight to their
        // offset, with no animation.
        if (newState == null || newState == PanelState.DRAGGING) return;
        slideOffset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? anchorPoint : 0f;
        requestLayout();
        setStateInternal(newState);
    }

    private void setStateInternal(PanelState newState) {
        PanelState previous = state;
        if (previous == newState) return;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(getPanel(), previous, newState);
        }
    }

    private View getPanel() {
        return getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // With fewer than two children only this view's own size is set, and onLayout returns
        // early as well.
        if (getChildCount() < 2) return;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The main view gets the height minus the collapsed strip, so the collapsed panel never
        // covers it.
        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        View panel = getPanel();
        int lpHeight = panel.getLayoutParams().height;
        int panelSpec;
        if (lpHeight == LayoutParams.MATCH_PARENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (lpHeight == LayoutParams.WRAP_CONTENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            panelSpec = MeasureSpec.makeMeasureSpec(Math.min(lpHeight, height), MeasureSpec.EXACTLY);
        }
        panel.measure(widthSpec, panelSpec);
        // Example: a 1000px layout, a 150px collapsed strip and an 800px panel give a range of
        // 650.
        slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) return;
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        View panel = getPanel();
        int top = panelTop();
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
    }

    private int panelTop() {
        // With those numbers, offset 0 puts the top at 850, offset 0.5 at 525 and offset 1 at 200.
        return getMeasuredHeight() - panelHeight - (int) (slideOffset * slideRange);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Drawn right after the main child and before the panel, so only the area above the panel
        // top darkens; offset 0.5 gives alpha 76.
        if (child == getChildAt(0) && slideOffset > 0) {
            int alpha = (int) (((FADE_COLOR >>> 24) & 0xff) * slideOffset);
            fadePaint.setColor(alpha << 24);
            canvas.drawRect(0, 0, getWidth(), panelTop(), fadePaint);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = lastY = ev.getY();
                // Records where the gesture began and whether it began on the panel; returning
                // false lets the children still get the down event.
                touchOnPanel = getChildCount() > 1 && ev.getY() >= getPanel().getTop();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            case MotionEvent.ACTION_UP:
                // On up, a tap on the dimmed area is taken here and sent to the fade listener.
                return !dragging && isFadeClick(ev) && performFadeClick();
            default:
                return dragging;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reuses the intercept bookkeeping; returning true keeps the rest of the gesture
                // coming here when no child took the down event.
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfNeeded(ev)) {
                    // Finger movement becomes offset: with a 650px range, moving up 65px adds 0.1,
                    // and Math.max(1, ...) avoids dividing by zero when the panel is no taller
                    // than the strip.
                    float offset = slideOffset - (ev.getY() - lastY) / Math.max(1, slideRange);
                    lastY = ev.getY();
                    slideOffset = Math.max(0f, Math.min(1f, offset));
                    requestLayout();
                    invalidate();
                    for (PanelSlideListener listener : listeners) {
                        listener.onPanelSlide(getPanel(), slideOffset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Going through setPanelState snaps the offset to the chosen state and moves
                    // the state from DRAGGING to it.
                    setPanelState(nearestState());
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isFadeClick(ev)) {
                    performFadeClick();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (dragging) return true;
        if (!touchOnPanel) return false;
        float dx = ev.getX() - initialX;
        float dy = ev.getY() - initialY;
        // A drag needs a vertical move beyond the touch slop that also exceeds the horizontal
        // move, so sideways swipes stay with the children.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
        // When the panel is fully expanded, an upward drag is left to the panel's contents, and so
        // is any drag while the helper reports a position above 0 for the scrollable view.
        if (slideOffset >= 1f && (dy < 0
                || scrollableViewHelper.getScrollableViewScrollPosition(scrollableView, true) > 0)) {
            // 完全展开时，交给面板里的滚动View
            return false;
        }
        dragging = true;
        lastY = ev.getY();
        setStateInternal(PanelState.DRAGGING);
        return true;
    }

    private PanelState nearestState() {
        float[] offsets = {0f, anchorPoint, 1f};
        PanelState[] states = {PanelState.COLLAPSED, PanelState.ANCHORED, PanelState.EXPANDED};
        int nearest = 0;
        for (int i = 1; i < offsets.length; i++) {
            // The strict < keeps the lower state on a tie: with anchor 0.5, offset 0.25 gives
            // COLLAPSED and 0.7 gives ANCHORED; the equality clause makes EXPANDED win when the
            // anchor is 1.
            if (Math.abs(slideOffset - offsets[i]) < Math.abs(slideOffset - offsets[nearest])
                    || offsets[i] == offsets[nearest]) {
                nearest = i;
            }
        }
        return states[nearest];
    }

    private boolean isFadeClick(MotionEvent ev) {
        // A tap counts only when a listener is set, the panel is not collapsed, the touch began
        // off the panel, and movement stayed within the slop on both axes.
        return fadeOnClickListener != null && slideOffset > 0 && !touchOnPanel
                && Math.abs(ev.getX() - initialX) <= touchSlop && Math.abs(ev.getY() - initialY) <= touchSlop;
    }

    private boolean performFadeClick() {
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        fadeOnClickListener.onClick(this);
        return true;
    }
}
