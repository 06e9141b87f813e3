// Stand-in for the ad service's constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
    int VERTICAL = 1;
    int HORIZONTAL = 2;
    /**
     * There is only one scene here; the SDK's enum has more.
     */
    enum RitScenes { CUSTOMIZE_SCENES }
}
