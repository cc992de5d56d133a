// Stand-in for StateView (not served by the registry): a layer injected over a container that shows
// the loading layout on top of the content until showContent.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateView extends FrameLayout {
    private int loadingResource;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setLoadingResource(int layoutRes) {
        loadingResource = layoutRes;
    }

    /** The app never shows the retry state, so its layout is not kept. */
    public void setRetryResource(int layoutRes) {
    }

    public void showLoading() {
        removeAllViews();
        if (loadingResource != 0) {
            LayoutInflater.from(getContext()).inflate(loadingResource, this, true);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
