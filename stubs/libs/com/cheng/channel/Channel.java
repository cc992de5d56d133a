// Stand-in for ChannelView (not served by the registry): one channel; channelBelong is the section
// (1 = my channels, 2 = the first other section) a removed channel returns to; obj is the caller's data.
package com.cheng.channel;

public class Channel {
    private final String channelName;
    private final int channelBelong;
    private final Object obj;

    public Channel(String channelName, int channelBelong, Object obj) {
        this.channelName = channelName;
        this.channelBelong = channelBelong;
        this.obj = obj;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelBelong() {
        return channelBelong;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "Channel{" + channelName + ", " + obj + "}";
    }
}
