/*
 * Enumerates remind kinds, each with a numeric string key and a Chinese label, grouped as faults
 * with keys 10 to 15, warnings with keys 1 to 5, and four single kinds keyed 20, 30, 40 and 50.
 * When the class loads, the static block fills fautlMap with the six fault entries and warMap with
 * the five warning entries, then builds list from every constant. The maps let a caller test which
 * group a key belongs to: fautlMap.containsKey("12") is true, while warMap.containsKey("12") is
 * false.
 */
package com.sollelin.carlife.store.model;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences Android lint's UseSparseArrays check on the HashMap fields.
 */
@SuppressLint("UseSparseArrays")
public enum RemindType {
	
	/**故障报警**/
	REMIND_TYPE_FAULT_10("10", "故障报警"),
	/**可忽略的故障**/
	REMIND_TYPE_FAULT_11("11", "可忽略的故障"),
	/**需要检修的故障**/
	REMIND_TYPE_FAULT_12("12", "需要检修的故障"),	
	/**立即停车检修的故障**/
	REMIND_TYPE_FAULT_13("13", "立即停车检修的故障"),
	/**设备串号不匹配**/
	REMIND_TYPE_FAULT_14("14", "设备串号不匹配"),
	/**设备不适合读码**/
	REMIND_TYPE_FAULT_15("15", "设备不适合读码"),
	
	/**拔下OBD报警**/
	REMIND_TYPE_WARRNING_1("1", "拔下OBD报警"),
	/**碰撞报警**/
	REMIND_TYPE_WARRNING_2("2", "碰撞报警"),
	/**防盗报警**/
	REMIND_TYPE_WARRNING_3("3", "防盗报警"),
	/**水温报警**/
	REMIND_TYPE_WARRNING_4("4", "水温报警"),
	/**电压报警**/
	REMIND_TYPE_WARRNING_5("5", "电压报警"),

	
	/**预约**/
	REMIND_TYPE_APPOINTMENT_20("20", "预约"),
	/**需求**/
	REMIND_TYPE_DEMAND_30("30", "需求"),
	/**抢单**/
	REMIND_TYPE_GRAB_40("40", "抢单"),
	/**其他**/
	REMIND_TYPE_OTHER_50("50", "其他");

	public static Map<String, String> fautlMap = new HashMap<String, String>(6);
	public static Map<String, String> warMap = new HashMap<String, String>(5);
	/**
	 * Null until the static block runs; then it holds one KeyValue per constant in declaration
	 * order, so fault keys come first, not in key order.
	 */
	public static List<KeyValue> list;

	static {
		fautlMap.put(REMIND_TYPE_FAULT_10.getKey(),
				REMIND_TYPE_FAULT_10.getValue());
		fautlMap.put(REMIND_TYPE_FAULT_11.getKey(),
				REMIND_TYPE_FAULT_11.getValue());
		fautlMap.put(REMIND_TYPE_FAULT_12.getKey(),
				REMIND_TYPE_FAULT_12.getValue());
		fautlMap.put(REMIND_TYPE_FAULT_13.getKey(),
				REMIND_TYPE_FAULT_13.getValue());
		fautlMap.put(REMIND_TYPE_FAULT_14.getKey(),
				REMIND_TYPE_FAULT_14.getValue());
		fautlMap.put(REMIND_TYPE_FAULT_15.getKey(),
				REMIND_TYPE_FAULT_15.getValue());

		// Entries are added by hand, so a new fault or warning constant stays out of these maps
		// until it is listed here.
		warMap.put(REMIND_TYPE_WARRNING_1.getKey(),
				REMIND_TYPE_WARRNING_1.getValue());
		warMap.put(REMIND_TYPE_WARRNING_2.getKey(),
				REMIND_TYPE_WARRNING_2.getValue());
		warMap.put(REMIND_TYPE_WARRNING_3.getKey(),
				REMIND_TYPE_WARRNING_3.getValue());
		warMap.put(REMIND_TYPE_WARRNING_4.getKey(),
				REMIND_TYPE_WARRNING_4.getValue());
		warMap.put(REMIND_TYPE_WARRNING_5.getKey(),
				REMIND_TYPE_WARRNING_5.getValue());

		list = new ArrayList<KeyValue>();
		for (RemindType objEnum : RemindType.values()) {
			// getKey already returns a String, so String.valueOf leaves the key as it is.
			list.add(new KeyValue(String.valueOf(objEnum.getKey()), objEnum
					.getValue()));
		}
	}

	RemindType(String key, String value) {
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
