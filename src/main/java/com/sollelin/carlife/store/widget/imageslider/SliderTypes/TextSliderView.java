/*
 * Builds the page view for a slide with a caption: a FrameLayout with a centre-cropped image
 * filling it and a single-line description fixed to the bottom. The description view carries
 * DESCRIPTION_TAG so DescriptionAnimation can find it. bindImageAndClick adds the image load and
 * the tap handler. Every getView call builds a new view tree.
 */
package com.sollelin.carlife.store.widget.imageslider.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片 + 描述文字: the image fills the page, the description sits on a dark band at the bottom.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(mContext);

        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 8 dp in pixels, used as padding on every side of the caption text.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        TextView description = new TextView(mContext);
        description.setTag(DESCRIPTION_TAG);
        description.setText(getDescription());
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x77000000);
        description.setSingleLine();
        // A long description ends in an ellipsis rather than wrapping over the image.
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setPadding(padding, padding, padding, padding);
        page.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The click is bound to the whole page, so a tap on either the image or the caption
        // reports this slide.
        bindImageAndClick(page, image);
        return page;
    }
}
