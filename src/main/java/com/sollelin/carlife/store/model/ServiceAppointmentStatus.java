/*
 * Enumerates five appointment stages with int keys 1 to 5, pushed through paid, each with a
 * Chinese label.
 */
package com.sollelin.carlife.store.model;

import java.util.ArrayList;
import java.util.List;

public enum ServiceAppointmentStatus {

	SERVICE_APPOINTMENT_STATUS_PUSHED(1, "已推送"), SERVICE_APPOINTMENT_STATUS_ACCEPT(
			2, "已受理"), SERVICE_APPOINTMENT_STATUS_PROCESS(3, "处理中"), SERVICE_APPOINTMENT_STATUS_COMPLETE(
			4, "已完成"), SERVICE_APPOINTMENT_STATUS_PAYMENTED(5, "已支付");

	/**
	 * Built once on class load with one KeyValue per constant, in declaration order.
	 */
	public static List<KeyValue> list = new ArrayList<KeyValue>();
	static {
		for (ServiceAppointmentStatus objEnum : ServiceAppointmentStatus
				.values()) {
			// The int key is passed as text, so stage 3 becomes "3" and its label.
			list.add(new KeyValue(String.valueOf(objEnum.getKey()), objEnum
					.getValue()));
		}
	}

	ServiceAppointmentStatus(int key, String value) {
		this.key = key;
		this.value = value;
	}

	public int getKey() {
		return this.key;
	}

	public String getName() {
		return this.name();
	}

	public String getValue() {
		return this.value;
	}

	private int key;
	private String value;

}
