// Stand-in for SmartRefreshLayout 1.x RefreshState (not served by the registry): the states callers compare.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
