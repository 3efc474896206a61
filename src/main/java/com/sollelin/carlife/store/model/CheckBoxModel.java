/*
 * Serializable model that adds nothing to BaseVO but its own serialVersionUID.
 */
package com.sollelin.carlife.store.model;

public class CheckBoxModel extends BaseVO{

	private static final long serialVersionUID = 1L;
	
}
