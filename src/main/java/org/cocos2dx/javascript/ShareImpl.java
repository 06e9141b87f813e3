/*
 * Connects the Umeng share SDK to the Share lifecycle hooks. At application start it sets the
 * WeChat platform keys and the file provider authority. Activity results are forwarded to
 * UMShareAPI, and onDestroy releases it. onShare builds a share action from a ShareInfo and limits
 * the panel to WeChat and WeChat Moments. Its start, success, error and cancel callbacks are
 * reported through postEvent with the same info.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareImpl extends Share {
    private static final String TAG = "umeng_share";

    @Override
    public void onApplicationCreated(Context context) {
        super.onApplicationCreated(context);
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setWXFileProvider("com.monsterrise.mergeup.fileprovider");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to finish the share flows it starts from this
        // activity.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getContext()).release();
    }

    @Override
    public void onShare(ShareInfo info) {
        Activity thiz = getContext();
        ShareAction action = new ShareAction(thiz);
        // Each non-null field adds its own part; when both imageUrl and imageFile are set,
        // withMedia is called twice.
        if (info.title != null) {
            action.withText(info.title);
        }
        if (info.imageUrl != null) {
            action.withMedia(new UMImage(thiz, info.imageUrl));
        }
        if (info.imageFile != null) {
            action.withMedia(new UMImage(thiz, new File(info.imageFile)));
        }
        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                postEvent(Event.Start, info);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                postEvent(Event.OK, info);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The throwable is logged before Fail is posted; no callback uses the platform
                // argument.
                Log.e(TAG, "onError: ", throwable);
                postEvent(Event.Fail, info);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                postEvent(Event.Cancel, info);
            }
        }).open();
    }
}
