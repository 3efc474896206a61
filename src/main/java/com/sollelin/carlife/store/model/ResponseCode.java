/*
 * Enumerates four login and network outcome codes, keyed "1" to "4", each with a Chinese message,
 * and fills a static key-to-message map when the class loads.
 */
package com.sollelin.carlife.store.model;

import java.util.HashMap;
import java.util.Map;

public enum ResponseCode {
	
	LOGIN_SUCESS("1", "登陆成功"),
	LOGIN_FAILURE("2", "登陆失败"),
	ACCOUNT_PASSWORD_WRONG("3", "账号或密码错误"),
	NETWORK_EXCEPTION("4", "网络通讯异常");
	
	public static Map<String, String> map = new HashMap<String, String>(2);

	static {
		// Every constant is added, so map.get("3") returns the wrong account or password message.
		for (ResponseCode objEnum : ResponseCode.values()) {
			map.put(objEnum.getKey(), objEnum.getValue());
		}
	}

	ResponseCode(String key, String value) {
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
