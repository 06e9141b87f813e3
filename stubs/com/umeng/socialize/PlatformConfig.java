// Stand-in for the share SDK's platform config: keeps WeChat's FileProvider authority.
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    static String wxFileProvider;

    /**
     * Ignored here; the SDK keeps them.
     */
    public static void setWeixin(String appId, String appSecret) {}

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
        Log.i("PlatformConfig", "wxFileProvider=" + authority);
    }
}
