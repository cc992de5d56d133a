// Stand-in for ChannelView (not served by the registry): holds one channel cell's view.
package com.cheng.channel;

import android.view.View;

public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
