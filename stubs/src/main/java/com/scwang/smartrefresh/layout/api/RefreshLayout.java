// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the layout type handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
