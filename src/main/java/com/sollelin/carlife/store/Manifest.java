/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.sollelin.carlife.store;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.sollelin.carlife.store.permission.JPUSH_MESSAGE";
  }
}
