// Stand-in for the analytics SDK's agent: logs the page collection mode.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Only logs, unlike the SDK.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "pageCollectionMode=" + mode);
    }
}
