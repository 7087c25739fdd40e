package com.teldaria.soldiercircle.helper;

/**
 * Description: 拖拽滑动Item的监听
 */
public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item滑动完成后回调
     */
    void onItemFinish();

}
