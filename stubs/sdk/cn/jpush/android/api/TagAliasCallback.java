/*
 * Stand-in for the JPush push SDK's TagAliasCallback, which is not served. It is only the type of
 * JPushInterface.setAlias's last parameter; the stand-in never calls it.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
