// Stand-in for the share SDK's API: holds the share waiting for WeChat's answer.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 10086;
    private static SHARE_MEDIA platform;
    private static UMShareListener listener;

    /**
     * Returns a new object on each call, unlike the SDK's single shared one; the static fields
     * carry the waiting share across calls.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    static void await(SHARE_MEDIA platform, UMShareListener listener) {
        UMShareAPI.platform = platform;
        UMShareAPI.listener = listener;
    }

    // WeChat's answer, through WXCallbackActivity: 0 is success, -2 the user's cancel.
    public void onWXResponse(int errCode) {
        if (listener != null) {
            if (errCode == 0) {
                listener.onResult(platform);
            } else if (errCode == -2) {
                listener.onCancel(platform);
            } else {
                listener.onError(platform, new Exception("WeChat errCode " + errCode));
            }
            release();
        }
    }

    // Back from WeChat with no answer given.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && listener != null) {
            listener.onCancel(platform);
            release();
        }
    }

    public void release() {
        listener = null;
    }
}
