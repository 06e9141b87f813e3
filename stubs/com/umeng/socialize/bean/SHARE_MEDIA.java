// Stand-in for the share SDK's platforms: WeChat chat and moments.
package com.umeng.socialize.bean;

/**
 * The SDK has more platforms.
 */
public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE }
