/*
 * Stand-in for the Umeng analytics SDK: the page-collection mode setting, which does nothing here.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
