// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): marks a view as the layout's refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
