/*
 * Helpers for frame-by-frame animation: setAnimation loads an animation-list resource into a
 * Button's background or an ImageView's image and returns it as an AnimationDrawable, which the
 * caller then passes to startAnim and stopAnim.
 */
package com.sollelin.carlife.store.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 使用AnimationDrawable类完成逐帧动画效果
 */
public class AnimationFrameUtils {

    /**
     * 设置逐帧动画
     * @param context
     * @param view
     * @param imageResId
     */
    public static AnimationDrawable setAnimation(Context context, View view, int imageResId){
        Drawable mDrawable = null;
        AnimationDrawable mAnimationDrawable = null;
        // Button is tested first because it draws the frames as its background; the cast throws
        // ClassCastException if the resource is not an animation drawable.
        if(view instanceof Button){
            view.setBackgroundResource(imageResId);
             mDrawable=view.getBackground();
             mAnimationDrawable=(AnimationDrawable) mDrawable;
        }else if(view instanceof ImageView){
            ((ImageView) view).setImageResource(imageResId);
            mDrawable=(((ImageView) view).getDrawable());
            mAnimationDrawable = (AnimationDrawable) mDrawable;
        }
        // Any other view type returns null, which startAnim and stopAnim both ignore.
        return mAnimationDrawable;
    }
    /**
     * 开始动画
     * @param mAnimationDrawable
     */
     public static void startAnim(AnimationDrawable mAnimationDrawable){
         if(mAnimationDrawable!=null){
             mAnimationDrawable.start();
         }
     }

    /**
     * 停止动画
     * @param mAnimationDrawable
     */
    public static void stopAnim(AnimationDrawable mAnimationDrawable){
        if(mAnimationDrawable!=null&&mAnimationDrawable.isRunning()){
            mAnimationDrawable.stop();
        }
    }

}
