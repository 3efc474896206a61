/*
 * Enumerates two font choices, each keyed by an uppercase name with a Chinese display name, and
 * fills a static key-to-name map once on class load.
 */
package com.sollelin.carlife.store.model;

import java.util.HashMap;
import java.util.Map;

public enum TypeFaceEnum {
	
	//仿宋
	TYPEFACE_FANGSONG("FANGSONG", "仿宋"),
	//华文新魏
	TYPEFACE_HUANWENXINWEI("HUANWENXINWEI", "华文新魏");
	
	public static Map<String, String> map = new HashMap<String, String>(3);
	
	static {
		// Each key is the constant's font name in capitals, e.g. map.get("FANGSONG").
		for (TypeFaceEnum objEnum : TypeFaceEnum.values()) {
			map.put(objEnum.getKey(), objEnum.getValue());
		}
	}

	TypeFaceEnum(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return this.key;
	}

	public String getName() {
		return this.name();
	}

	public String getValue() {
		return this.value;
	}

	private String key;
	private String value;
	



}
