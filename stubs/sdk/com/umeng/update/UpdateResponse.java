/*
 * Stand-in for the Umeng auto-update SDK's UpdateResponse (the details of an available update),
 * which is not served. The stand-in never finds an update, so none is ever made.
 */
package com.umeng.update;

public class UpdateResponse {
}
