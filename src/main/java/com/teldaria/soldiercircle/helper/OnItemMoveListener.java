package com.teldaria.soldiercircle.helper;

/**
 * Description: 拖拽滑动Item的监听
 */
public interface OnItemMoveListener {
    /**
     * 移动Item时候的回调
     * @param fromPosition 移动开始位置
     * @param toPosition 移动结束位置
     */
    void onItemMove(int fromPosition, int toPosition);

}
