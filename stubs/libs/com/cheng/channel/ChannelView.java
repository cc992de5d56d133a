// Stand-in for ChannelView (not served by the registry): "my channels" and the other sections as
// grids of clickable cells. "编辑" (or a long press) starts editing and "完成" ends it; while editing,
// tapping one of my channels (past the fixed ones) moves it back to its section, and tapping an
// other channel at any time moves it to the end of my channels.
package com.cheng.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.cheng.channel.adapter.BaseStyleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps my channels and each other section as plain lists and redraws every header and cell from
 * them after each change, in a fixed four columns, with the adapter's first map entry taken as my
 * channels. Cells cannot be dragged into a new order here, unlike the library's ChannelView, where
 * editing lets the user drag channels to reorder them.
 */
public class ChannelView extends ScrollView {
    public interface OnChannelListener {
        void channelItemClick(int position, Channel channel);

        /** A channel was moved between my channels and another section while editing, from or to position. */
        void channelEditStateItemClick(int position, Channel channel);

        void channelEditFinish(List<Channel> channelList);

        void channelEditStart();
    }

    private static final int COLUMNS = 4;
    private final LinearLayout content;
    private final List<String> titles = new ArrayList<>();
    private final List<Channel> myChannels = new ArrayList<>();
    private final List<List<Channel>> otherChannels = new ArrayList<>();
    private List<Channel> initialMyChannels = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private BaseStyleAdapter adapter;
    private OnChannelListener listener;
    private int fixedCount;
    private boolean editing;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void setChannelFixedCount(int count) {
        fixedCount = count;
    }

    public void setOnChannelListener(OnChannelListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setStyleAdapter(BaseStyleAdapter adapter) {
        this.adapter = adapter;
        titles.clear();
        myChannels.clear();
        otherChannels.clear();
        for (Object o : adapter.getChannelData().entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            titles.add(String.valueOf(entry.getKey()));
            List<Channel> list = new ArrayList<>();
            for (Object c : (List<?>) entry.getValue()) {
                list.add((Channel) c);
            }
            if (titles.size() == 1) {
                myChannels.addAll(list);
            } else {
                otherChannels.add(list);
            }
        }
        initialMyChannels = new ArrayList<>(myChannels);
        editing = false;
        rebuild();
    }

    /** Whether my channels differ from those the adapter gave. */
    public boolean isChange() {
        return !myChannels.equals(initialMyChannels);
    }

    public List<List<Channel>> getOtherChannel() {
        return otherChannels;
    }

    private void setEditing(boolean edit) {
        editing = edit;
        rebuild();
        if (listener != null) {
            if (edit) {
                listener.channelEditStart();
            } else {
                listener.channelEditFinish(new ArrayList<>(myChannels));
            }
        }
    }

    private void onCellClick(int section, int index) {
        if (section == 0) {
            Channel channel = myChannels.get(index);
            if (!editing) {
                if (listener != null) {
                    listener.channelItemClick(index, channel);
                }
            } else if (index >= fixedCount && !otherChannels.isEmpty()) {
                myChannels.remove(index);
                int back = Math.min(Math.max(channel.getChannelBelong() - 2, 0), otherChannels.size() - 1);
                otherChannels.get(back).add(0, channel);
                rebuild();
                if (listener != null) {
                    listener.channelEditStateItemClick(index, channel);
                }
            }
        } else {
            Channel channel = otherChannels.get(section - 1).remove(index);
            myChannels.add(channel);
            rebuild();
            if (listener != null) {
                listener.channelEditStateItemClick(myChannels.size() - 1, channel);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        content.removeAllViews();
        int margin = dp(5);
        for (int section = 0; section < titles.size(); section++) {
            List<Channel> list = section == 0 ? myChannels : otherChannels.get(section - 1);
            LinearLayout header = new LinearLayout(getContext());
            header.setPadding(margin * 2, margin * 3, margin * 2, margin);
            TextView title = new TextView(getContext());
            title.setText(titles.get(section));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.BLACK);
            header.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (section == 0) {
                TextView edit = new TextView(getContext());
                edit.setText(editing ? "完成" : "编辑");
                edit.setTextColor(Color.rgb(0xF8, 0x4B, 0x4B));
                edit.setOnClickListener(v -> setEditing(!editing));
                header.addView(edit);
            }
            content.addView(header);
            LinearLayout row = null;
            for (int i = 0; i < list.size(); i++) {
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setPadding(margin, 0, margin, 0);
                    content.addView(row);
                }
                ViewHolder holder = adapter.createStyleView(row, list.get(i).getChannelName());
                if (section == 0 && i < fixedCount) {
                    adapter.setFixedStyle(holder);
                } else if (section == 0 && editing) {
                    adapter.setEditStyle(holder);
                } else {
                    adapter.setNormalStyle(holder);
                }
                final int s = section;
                final int index = i;
                holder.itemView.setOnClickListener(v -> onCellClick(s, index));
                if (section == 0) {
                    // A long press only turns editing on and never picks the cell up for dragging,
                    // as the library's view does.
                    holder.itemView.setOnLongClickListener(v -> {
                        if (!editing) {
                            setEditing(true);
                        }
                        return true;
                    });
                }
                row.addView(holder.itemView, cellParams(margin));
            }
            for (int i = list.size() % COLUMNS; row != null && i > 0 && i < COLUMNS; i++) {
                row.addView(new Space(getContext()), cellParams(margin));
            }
        }
    }

    private static LinearLayout.LayoutParams cellParams(int margin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
