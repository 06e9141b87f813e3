// Stand-in for the ad service's SDK entry, which is its own manager here: logs its init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId);
    }

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    /**
     * Does nothing here; the SDK may ask for permissions.
     */
    public void requestPermissionIfNecessary(Context context) {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
