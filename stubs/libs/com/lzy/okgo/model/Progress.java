// Stand-in for OkGo's Progress (not served by the registry): bytes received so far and the total (-1 when unknown).
package com.lzy.okgo.model;

public class Progress {
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
}
