// Stand-in for the share SDK's WeChat callback: hands WeChat's answer to the waiting share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onWXResponse(getIntent().getIntExtra("_wxapi_baseresp_errcode", -1));
        finish();
    }
}
