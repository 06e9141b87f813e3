/*
 * Activity that takes WeChat callbacks; it inherits all handling from WXCallbackActivity, and
 * onCreate only calls the parent.
 */
package com.app.share.wechat;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
}
