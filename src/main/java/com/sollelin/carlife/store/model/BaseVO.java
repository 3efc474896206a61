/*
 * Empty Serializable base that Promotions, SyncObject and CheckBoxModel extend, adding no fields.
 */
package com.sollelin.carlife.store.model;

import java.io.Serializable;

public class BaseVO implements Serializable{
	
	private static final long serialVersionUID = -443469632082648652L;
  
	
}
