// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): called when a pull-up at the bottom starts loading more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
