// Stand-in for the share SDK's share board: hands the share to WeChat by an intent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows a plain list of platform names, whereas the SDK shows its own share board.
     */
    public void open() {
        if (text == null && image == null) {
            listener.onError(null, new IllegalStateException("nothing to share"));
            return;
        }
        String[] names = Arrays.stream(displayList).map(Enum::name).toArray(String[]::new);
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> share(displayList[which]))
                .setOnCancelListener(dialog -> listener.onCancel(null))
                .show();
    }

    /**
     * Starts WeChat by an explicit intent, whereas the SDK goes through WeChat's own SDK.
     */
    private void share(SHARE_MEDIA platform) {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setClassName("com.tencent.mm",
                "com.tencent.mm.ui.tools." + (platform == SHARE_MEDIA.WEIXIN ? "ShareImgUI" : "ShareToTimeLineUI"));
        if (image != null) {
            Uri uri = image.file != null
                    ? FileProvider.getUriForFile(activity, PlatformConfig.wxFileProvider, image.file)
                    : Uri.parse(image.url);
            intent.putExtra(Intent.EXTRA_STREAM, uri).setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        UMShareAPI.await(platform, listener);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
    }
}
