/*
 * Starts Umeng analytics when the application is created: preInit and then init with the same app
 * key and channel for a phone device, then automatic page collection.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyzeImpl extends Analyze {
    @Override
    public void onApplicationCreated(Context context) {
        super.onApplicationCreated(context);
        /*
         设置初始化预加载模式
         */
        UMConfigure.preInit(context,"YOUR_UMENG_APP_KEY","TAPTAP_ANDROID");
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY","TAPTAP_ANDROID",UMConfigure.DEVICE_TYPE_PHONE,"");
        //设置页面统计模式为自动统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
