// Stand-in for SmartRefreshHeader's DeliveryHeader (com.scwang.smartrefresh.header): a plain header view; declared in a SmartRefreshLayout it becomes its header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class DeliveryHeader extends View implements RefreshHeader {

    public DeliveryHeader(Context context) {
        super(context);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
