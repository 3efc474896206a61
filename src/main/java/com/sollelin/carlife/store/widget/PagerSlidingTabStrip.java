/*
 * A horizontal, scrollable row of text tabs that stays in step with a ViewPager. setViewPager
 * registers a page listener and builds one TextView per adapter page. Scroll callbacks store the
 * current position and offset, scroll the strip and trigger a redraw. onDraw reads that shared
 * state to place the underline, moving it toward the next tab. Page selection and setTypeface
 * recolour the tabs through updateTabStyles. Tabs are built only in setViewPager, so call it after
 * the pager has its adapter, and again if the page count changes.
 */
package com.sollelin.carlife.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签栏: one tab per page title of the ViewPager. Tapping a tab shows its page; the tab of the
 * current page is highlighted and underlined, following the pager as it is swiped.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_TEXT_COLOR = 0xFF008000;
    private static final int INDICATOR_COLOR = 0xFF008000;

    /**
     * Child index i is the tab of page i; scrollToTab, onDraw and updateTabStyles all rely on
     * this.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;

    private ViewPager mPager;
    /**
     * Last page index and fraction (0 to 1) toward the next page reported by onPageScrolled;
     * onDraw reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Selection changes only the colours; the underline follows the scroll callbacks.
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes onDraw run, so the indicator line is drawn over the tabs.
        setWillNotDraw(false);
        // Sizes are dp converted to pixels: at density 2 the line is 6 px high and each tab gets
        // 32 px of side padding.
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (3 * density);
        mTabPadding = (int) (16 * density);
        mPaint.setColor(INDICATOR_COLOR);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager so its swipes no longer move this strip; pager itself must be
        // non-null.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0f;

        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs, and the strip draws no line.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mPager at click time, so the tap goes to the pager that was set most
                    // recently.
                    mPager.setCurrentItem(position);
                }
            });
            // Tabs share the width when they fit; otherwise the strip scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
        invalidate();
    }

    /**
     * 设置页签字体; tf may be null (the default font with the given style is used).
     */
    public void setTypeface(Typeface tf, int style) {
        mTypeface = tf;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Gives -1 when no pager is set, so no tab is highlighted.
        int selected = mPager == null ? -1 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            tab.setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        // A position with no tab, for example before any tabs are built, leaves the scroll
        // unchanged.
        if (tab == null) {
            return;
        }
        // Keeps the current tab centred while there is room to scroll.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) + tab.getWidth() / 2 - getWidth() / 2;
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Between two pages the line slides from one tab to the next.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Example: current tab spans 0..100, next tab spans 100..250, offset 0.4; left becomes 0 +
        // 100*0.4 = 40 and right becomes 100 + 150*0.4 = 160.
        if (mCurrentOffset > 0f && next != null) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int height = getHeight();
        // Tab bounds are in content coordinates, the same ones this canvas uses while scrolled, so
        // the line moves with its tab along the bottom edge.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }
}
