/*
 * An image carousel: a RelativeLayout holding a ViewPager over a list of BaseSliderView slides,
 * with a dot indicator laid over it at a chosen edge or corner. The slide list is shared state
 * read by the adapter, by the indicator's measure and draw, and by the cycle runnable, so every
 * change goes through dataChanged. Auto-advance is a main-thread Handler runnable that reposts
 * itself every mDuration ms. setDuration or attaching to a window starts it, and detaching removes
 * it. Page transforms and a per-slide animation are optional and set through setPresetTransformer
 * and setCustomAnimation.
 */
package com.sollelin.carlife.store.widget.imageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sollelin.carlife.store.widget.imageslider.Animations.SliderAnimation;
import com.sollelin.carlife.store.widget.imageslider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: a ViewPager of slides that moves to the next slide every setDuration(ms), with a
 * row of dots showing the current slide.
 */
public class SliderLayout extends RelativeLayout {

    /** Page change animations. */
    public enum Transformer {
        Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal,
        FlipPage, Foreground2Background, RotateDown, RotateUp, Stack, Tablet, ZoomIn, ZoomOut,
        ZoomOutSlide
    }

    /** Where the page indicator sits. */
    public enum PresetIndicators {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    /**
     * List order is page order; each page is the view built by that slide's getView().
     */
    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private final ViewPager mViewPager;
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final PageIndicator mIndicator;
    /**
     * Uses the main looper, so mCycle always runs on the UI thread and may change views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mMargin;
    /**
     * Stays 0 until setDuration is called; any value of 0 or less keeps the carousel still.
     */
    private long mDuration;
    private SliderAnimation mCustomAnimation;

    /**
     * Moves one page forward and wraps from the last to the first: with 3 slides, page 2 goes to
     * (2+1)%3 = 0. With fewer than 2 slides it only reschedules itself. Because it reposts itself,
     * every place that posts it removes it first, so only one copy is ever pending.
     */
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            int count = mSliders.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, used as the indicator's margin on every side.
        mMargin = (int) (10 * getResources().getDisplayMetrics().density);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a redraw is needed, because the indicator reads the current item from the
                // pager while drawing.
                mIndicator.invalidate();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PageIndicator(context);
        addView(mIndicator);
        // Gives the indicator its first layout params; until a preset is applied it has none.
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    /**
     * The type parameter only limits the argument; the slide is stored as a BaseSliderView.
     */
    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliders.add(slider);
        dataChanged();
    }

    public void removeAllSliders() {
        mSliders.clear();
        dataChanged();
    }

    /**
     * The indicator's width depends on the slide count, so it needs requestLayout to be measured
     * again; invalidate alone would redraw it at the old size.
     */
    private void dataChanged() {
        mAdapter.notifyDataSetChanged();
        mIndicator.requestLayout();
        mIndicator.invalidate();
    }

    /**
     * Replaces any earlier transformer; Default resets each page to plain, which shows an ordinary
     * slide.
     */
    public void setPresetTransformer(Transformer transformer) {
        // DepthPage slides the left page over the right one, so it is drawn last.
        mViewPager.setPageTransformer(transformer == Transformer.DepthPage,
                new SliderTransformer(transformer));
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        // Builds fresh params on every call, so rules from an earlier preset do not carry over.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(mMargin, mMargin, mMargin, mMargin);
        switch (presetIndicator) {
            case Center_Bottom:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Right_Bottom:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Left_Bottom:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Center_Top:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Right_Top:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Left_Top:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
        }
        mIndicator.setLayoutParams(lp);
    }

    /**
     * Animation run on each slide as it becomes the current one (e.g. DescriptionAnimation).
     */
    public void setCustomAnimation(SliderAnimation animation) {
        // Null turns the animation off; setPrimaryItem checks for null before calling it.
        mCustomAnimation = animation;
    }

    /**
     * 自动轮播间隔(毫秒); 0 or less stops the cycling.
     */
    public void setDuration(long duration) {
        // Removing first keeps a single pending mCycle; otherwise repeated calls would stack
        // runnables and pages would advance faster. Example: setDuration(3000) waits 3 s, then
        // moves one page every 3 s.
        mDuration = duration;
        mHandler.removeCallbacks(mCycle);
        if (duration > 0) {
            mHandler.postDelayed(mCycle, duration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts cycling after a reattach, since detaching removed it. Removing first avoids a
        // second copy when setDuration already posted one.
        mHandler.removeCallbacks(mCycle);
        if (mDuration > 0) {
            mHandler.postDelayed(mCycle, mDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops cycling once the screen is gone.
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    /**
     * Pages map one-to-one to mSliders, and each page view is its own key object, so
     * isViewFromObject compares identity.
     */
    private class SliderAdapter extends PagerAdapter {
        private Object mPrimary;

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // TextSliderView.getView() builds a new view on every call, so a page that is
            // destroyed and created again gets a fresh view and starts a new image load.
            View page = mSliders.get(position).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever slides are added or removed.
            return POSITION_NONE;
        }

        /**
         * ViewPager calls this again and again with the same page; comparing with mPrimary makes
         * the animation run only when the current page actually changes.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object != mPrimary) {
                mPrimary = object;
                if (mCustomAnimation != null && object != null) {
                    mCustomAnimation.onPageShown((View) object);
                }
            }
        }
    }

    /** 页码圆点: one dot per slide, the current one opaque. */
    private class PageIndicator extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mRadius;
        private final float mGap;

        PageIndicator(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mRadius = 3 * density;
            mGap = 6 * density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width fits count dots of diameter 2r plus count-1 gaps. At density 2 (r = 6, gap =
            // 12), three slides give 3*12 + 2*12 = 60 px wide by 12 px high. With no slides the
            // width is zero.
            int count = mSliders.size();
            int width = count == 0 ? 0 : (int) Math.ceil(count * 2 * mRadius + (count - 1) * mGap);
            setMeasuredDimension(width, (int) Math.ceil(2 * mRadius));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Dot i is centred at r + i*(2r+gap): with r = 6 and gap = 12, dot 2 sits at x = 54.
            int current = mViewPager.getCurrentItem();
            for (int i = 0; i < mSliders.size(); i++) {
                mPaint.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
                canvas.drawCircle(mRadius + i * (2 * mRadius + mGap), mRadius, mRadius, mPaint);
            }
        }
    }

    /**
     * Page transforms; position is -1..0 for the page leaving to the left, 0..1 for the page
     * coming in from the right.
     */
    private static class SliderTransformer implements ViewPager.PageTransformer {
        private final Transformer mType;

        SliderTransformer(Transformer type) {
            mType = type;
        }

        @Override
        public void transformPage(View page, float position) {
            // ViewPager passes position relative to the centred page: 0 is centred, -1 is one page
            // to the left, 1 is one page to the right.
            float w = page.getWidth();
            float h = page.getHeight();
            // Reset, so pages reused from another position start plain.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setRotation(0f);
            page.setRotationY(0f);
            page.setPivotX(w / 2f);
            page.setPivotY(h / 2f);
            // Pages more than one width away keep the plain values just set.
            if (position < -1f || position > 1f) {
                return;
            }
            float abs = Math.abs(position);
            switch (mType) {
                case Default:
                    break;
                case Accordion:
                    // Folds against the outer edge.
                    page.setPivotX(position < 0 ? 0f : w);
                    page.setScaleX(1f - abs);
                    break;
                case Background2Foreground:
                    // The incoming page grows from the back.
                    if (position > 0) {
                        // Translating by -w*position cancels the pager's own slide, so the
                        // incoming page stays centred behind the current one while it grows. At
                        // position 0.5 it is shifted by -w/2, scaled to 0.75 and half transparent.
                        page.setTranslationX(-w * position);
                        page.setScaleX(1f - position * 0.5f);
                        page.setScaleY(1f - position * 0.5f);
                        page.setAlpha(1f - position);
                    }
                    break;
                case Foreground2Background:
                    // The leaving page shrinks into the back.
                    if (position < 0) {
                        page.setTranslationX(-w * position);
                        page.setScaleX(1f - abs * 0.5f);
                        page.setScaleY(1f - abs * 0.5f);
                        page.setAlpha(1f - abs);
                    }
                    break;
                case CubeIn:
                    // Each page turns on the edge it shares with its neighbour: at position -0.5
                    // the leaving page is rotated -45° about its right edge.
                    page.setPivotX(position < 0 ? w : 0f);
                    page.setRotationY(90f * position);
                    break;
                case DepthPage:
                    if (position > 0) {
                        page.setTranslationX(-w * position);
                        page.setAlpha(1f - position);
                        // Example: position 0.5 gives scale 0.875 and alpha 0.5, and the page
                        // shrinks to 0.75 as it moves fully to the right.
                        page.setScaleX(0.75f + 0.25f * (1f - position));
                        page.setScaleY(0.75f + 0.25f * (1f - position));
                    }
                    break;
                case Fade:
                    // Cancelling the slide keeps both pages in place, so they simply cross-fade.
                    page.setTranslationX(-w * position);
                    page.setAlpha(1f - abs);
                    break;
                case FlipHorizontal:
                    page.setTranslationX(-w * position);
                    page.setRotationY(180f * position);
                    // A page shows only while |position| < 0.5, that is, turned less than 90°, so
                    // at most one page is visible and its back never shows.
                    page.setAlpha(abs < 0.5f ? 1f : 0f);
                    break;
                case FlipPage:
                    page.setTranslationX(-w * position);
                    page.setPivotX(position < 0 ? 0f : w);
                    page.setRotationY(-90f * position);
                    page.setAlpha(abs < 0.5f ? 1f : 0f);
                    break;
                case RotateDown:
                    // RotateDown turns the page about its bottom edge (position 1 gives -15°);
                    // RotateUp turns it about its top edge with the opposite sign.
                    page.setPivotY(h);
                    page.setRotation(-15f * position);
                    break;
                case RotateUp:
                    page.setPivotY(0f);
                    page.setRotation(15f * position);
                    break;
                case Stack:
                    // The leaving page stays put; the next one slides over it.
                    if (position < 0) {
                        page.setTranslationX(-w * position);
                    }
                    break;
                case Tablet:
                    // Example: position 0.5 turns the page -15° about its vertical centre line.
                    page.setRotationY(-30f * position);
                    break;
                case ZoomIn:
                    // Neighbours shrink and fade as they leave: position ±0.5 gives scale 0.5 and
                    // alpha 0.5.
                    page.setScaleX(1f - abs);
                    page.setScaleY(1f - abs);
                    page.setAlpha(1f - abs);
                    break;
                case ZoomOut:
                    // Neighbours grow as they fade: position ±0.5 gives scale 1.5 and alpha 0.5.
                    page.setScaleX(1f + abs);
                    page.setScaleY(1f + abs);
                    page.setAlpha(1f - abs);
                    break;
                case ZoomOutSlide:
                    // Scale stops at 0.85, and alpha maps scale 0.85..1 onto 0.5..1. Position 0.1
                    // gives scale 0.9 and alpha 0.5 + 0.5*0.05/0.15 ≈ 0.667; from position 0.15
                    // outward, pages stay at scale 0.85 and alpha 0.5.
                    float scale = Math.max(0.85f, 1f - abs);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(0.5f + 0.5f * (scale - 0.85f) / 0.15f);
                    break;
            }
        }
    }
}
