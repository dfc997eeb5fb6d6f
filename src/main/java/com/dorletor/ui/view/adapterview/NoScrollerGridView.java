/*
 * GridView subclass that changes only how its height is measured.
 */
package com.dorletor.ui.view.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类说明：不滚动的GridView，按全部内容测量高度，用于整页滚动的页面
 */
public class NoScrollerGridView extends GridView {

    public NoScrollerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The large AT_MOST height lets GridView measure every row; shifting right by 2 keeps the
        // size inside MeasureSpec, whose top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
