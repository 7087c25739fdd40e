// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): hosts one content view; a pull down refreshes, a pull up at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mTriggerRate = 1f;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int mDrag;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (100 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else {
                mContent = child;
            }
        }
        // When no header view is declared, this stub adds a blank view that draws nothing. The
        // library instead adds its own default header, which draws the pull and refresh state.
        if (mHeader == null) {
            mHeader = new DefaultHeader(getContext());
            addView((View) mHeader);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        ((View) mHeader).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
        // the header sits just above the top edge and comes into view with the content
        ((View) mHeader).layout(0, -mHeaderHeight, r - l, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    private boolean drag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0 && !mRefreshing && !mLoading && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                        mDrag = 1;
                    } else if (dy < 0 && mEnableLoadMore && !mContent.canScrollVertically(1)) {
                        mDrag = -1;
                    }
                }
                if (mDrag != 0) {
                    // The content and header follow the finger one to one with no limit. The
                    // library damps the pull by its drag rate and caps how far the header can be
                    // dragged.
                    moveTo(mDrag > 0 ? Math.max(dy, 0) : Math.min(dy, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mDrag > 0 && dy >= mTriggerRate * mHeaderHeight) {
                        mRefreshing = true;
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh(this);
                        }
                    } else if (mDrag < 0 && dy < 0) {
                        mLoading = true;
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore(this);
                        }
                    }
                }
                mDrag = 0;
                moveTo(mRefreshing ? mHeaderHeight : 0);
                break;
        }
        return mDrag != 0;
    }

    private void moveTo(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        ((View) mHeader).setTranslationY(offset);
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setHeaderTriggerRate(float rate) {
        mTriggerRate = rate;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    public void finishRefresh() {
        finishRefresh(0, true);
    }

    // success only changes the header's text in the library; these headers show none
    public void finishRefresh(int delayed, final boolean success) {
        if (delayed > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh(0, success);
                }
            }, delayed);
        } else if (mRefreshing) {
            mRefreshing = false;
            moveTo(0);
        }
    }

    public void finishLoadMore() {
        // Only the loading flag is cleared, since there is no footer to close. The library's
        // finishLoadMore also closes its footer.
        mLoading = false;
    }

    // the header used when the layout declares none
    private static class DefaultHeader extends View implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context);
        }
    }
}
