// Stand-in for ChannelView (not served by the registry): supplies the sections (the first is "my
// channels") and builds and styles the channel cells.
package com.cheng.channel.adapter;

import android.view.ViewGroup;

import com.cheng.channel.Channel;
import com.cheng.channel.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseStyleAdapter<VH extends ViewHolder> {
    public abstract VH createStyleView(ViewGroup parent, String channelName);

    public abstract LinkedHashMap<String, List<Channel>> getChannelData();

    public void setNormalStyle(VH holder) {
    }

    public void setFixedStyle(VH holder) {
    }

    public void setEditStyle(VH holder) {
    }

    /** Style of a cell being dragged; this stand-in has no dragging. */
    public void setFocusedStyle(VH holder) {
    }
}
