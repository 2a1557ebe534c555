package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import pager.ItemAdapter;
import pager.ItemViewHolder;

/**
 * Stand-in for the image slider library (not served here): the adapter's pages side by side in a
 * horizontal scroller.
 */
public class SliderView extends HorizontalScrollView {
    public final LinearLayout pages;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        addView(pages);
    }

    public void setSliderAdapter(ItemAdapter adapter) {
        pages.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            ItemViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, i);
            pages.addView(holder.itemView);
        }
    }
}
