/*
 * Caches two typefaces loaded from assets in a static map: the constructor fills it only while it
 * is empty, so later instances reuse the first load, and the static getters read from it.
 */
package com.sollelin.carlife.store.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.sollelin.carlife.store.model.TypeFaceEnum;

import java.util.HashMap;
import java.util.Map;

public class TypefaceUtils {

	private static Map<String, Typeface> typeface = new HashMap<String, Typeface>(
			2);

	public TypefaceUtils(Context mContext) {
		if (typeface.isEmpty()) {
			typeface.put(TypeFaceEnum.TYPEFACE_FANGSONG.getKey(), Typeface
					.createFromAsset(mContext.getResources().getAssets(),
							"fangsong.ttf"));
			typeface.put(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey(), Typeface
					.createFromAsset(mContext.getResources().getAssets(),
							"huanwenxinwei.ttf"));
		}
	}

	/**
	 * Returns null for unknown keys and for every key before any instance has been constructed.
	 */
	public static Typeface getTypeface(String ttf) {
		return typeface.containsKey(ttf) ? typeface.get(ttf) : null;
	}

	public static void setTypeface(String ttf, TextView v) {
		v.setTypeface(TypefaceUtils.getTypeface(ttf));
	}
}
