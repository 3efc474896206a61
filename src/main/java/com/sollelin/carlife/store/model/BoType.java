/*
 * Enumerates three business object kinds, each with a string key and a Chinese label, and builds a
 * static key-to-label map once the enum class loads.
 */
package com.sollelin.carlife.store.model;

import java.util.HashMap;
import java.util.Map;

public enum BoType {
	
	/**故障**/
	BO_TYPE_FAULT("1", "故障"),
	/**保养**/
	BO_TYPE_CARE("2", "保养"),
	/**需求**/
	BO_TYPE_DEMAND("3", "需求");

	public static Map<String, String> map = new HashMap<String, String>(3);
	static {  
        // Every constant is added, so keys run "1" to "3"; PushReceiver compares a remind's
        // msgType, as text, against these keys.
        for (BoType objEnum : BoType.values()) {
        	map.put(objEnum.getKey(), objEnum.getValue());
        }
    }
	BoType(String key, String value) {  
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
