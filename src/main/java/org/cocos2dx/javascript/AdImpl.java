/*
 * Adapts the Ad base class to TTAdSdk banner, interstitial and rewarded-video ads, keyed by each
 * AdUnit's name. The SDK is initialized when the application is created, and onActivityCreated
 * builds the loader and banner container that the load methods use. Load methods request an ad,
 * store it in a map for its type and report progress through postEvent. Show and hide methods look
 * the ad up by name and return early when none is stored. Interstitials reload after dismissal and
 * rewarded ads after the video completes, and a shown rewarded ad is dropped from its map.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.List;

public class AdImpl extends Ad {
    /**
     * Created in onActivityCreated; every onLoad method dereferences it, so onActivityCreated must
     * run before any load.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds at most one banner per unit name, because a new load destroys and replaces the old
     * one.
     */
    private final HashMap<String, TTNativeExpressAd> mBannerAds = new HashMap<>();
    /**
     * An entry stays after it is shown and is replaced by the reload that follows dismissal.
     */
    private final HashMap<String, TTNativeExpressAd> mInterstitialAds = new HashMap<>();
    /**
     * Each rewarded ad is stored as soon as it loads and removed right after it is shown, so it
     * plays at most once.
     */
    private final HashMap<String, TTRewardVideoAd> mRewardedAds = new HashMap<>();

    /**
     * Each rendered banner view is added here with RelativeLayout params built in onRenderSuccess.
     */
    private ViewGroup mBannerContainer;

    private static final String TAG = "csj";

    AdImpl() {}

    @Override
    public void onApplicationCreated(Context context) {
        // With asyncInit(true), initialization can finish in the background, so the SDK may not be
        // ready when this method returns.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("扑克嗨嗨乐")
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //打开调试日志
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .asyncInit(true) //是否异步初始化sdk
                .build());
    }

    @Override
    public void onActivityCreated() {
        // Both are created per activity and must exist before any load or show call.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        mBannerContainer = createBannerAdContainer();
    }

    @Override
    public void onLoadBannerAd(AdUnit adUnit) {
        // A zero or negative size falls back to 640x100; for example, width 0 and height 150 give
        // 640x150.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnit.unitId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(adUnit.width > 0 ? adUnit.width : 640, adUnit.height > 0 ? adUnit.height : 100) //期望模板广告view的size
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                postEvent(Event.LoadFailed, adUnit);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Up to three ads can arrive, and each one replaces the previous ad under the same
                // name, so only the last ad stays in the map.
                for (TTNativeExpressAd ad : ads) {
                    // The previous banner under this name is destroyed before it is replaced.
                    if (mBannerAds.containsKey(adUnit.name)) {
                        mBannerAds.get(adUnit.name).destroy();
                    }
                    mBannerAds.put(adUnit.name, ad);
                    // The render outcome comes back through the listener below: onRenderFail posts
                    // ShowFailed, and onRenderSuccess places the view.
                    ad.render();
                    // The interval is in milliseconds, so 30 * 1000 rotates every 30 seconds.
                    ad.setSlideIntervalTime(30 * 1000);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            postEvent(Event.Clicked, adUnit);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            postEvent(Event.ShowOk, adUnit);
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            postEvent(Event.ShowFailed, adUnit);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Position is compared with BannerPosition ordinals, and any value
                            // that matches none of Top, Center or Bottom is placed at the bottom.
                            int rule;
                            if (adUnit.position == BannerPosition.Top.ordinal()) {
                                rule = RelativeLayout.ALIGN_PARENT_TOP;
                            } else if (adUnit.position == BannerPosition.Center.ordinal()) {
                                rule = RelativeLayout.CENTER_IN_PARENT;
                            } else if (adUnit.position == BannerPosition.Bottom.ordinal()) {
                                rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                            } else {
                                rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                            }
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(rule);
                            mBannerContainer.addView(view, layoutParams);
                            // A loaded banner stays hidden until onShowBannerAd makes it visible,
                            // and LoadOk is posted only once the view is in the container.
                            view.setVisibility(View.INVISIBLE);
                            postEvent(Event.LoadOk, adUnit);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadInterstitialAd(AdUnit adUnit) {
        // Portrait defaults are 600x900, and landscape ones 900x600.
        int orientation = getContext().getResources().getConfiguration().orientation;
        // For example, in landscape with width 1200 and height 0, the slot asks for 1200x600.
        int width, height;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = adUnit.width > 0 ? adUnit.width : 600;
            height = adUnit.height > 0 ? adUnit.height : 900;
        } else {
            width = adUnit.width > 0 ? adUnit.width : 900;
            height = adUnit.height > 0 ? adUnit.height : 600;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnit.unitId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();
        // Only one ad is requested; it is stored on arrival, but LoadOk waits for onRenderSuccess.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                postEvent(Event.LoadFailed, adUnit);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                for (TTNativeExpressAd ad : ads) {
                    if (mInterstitialAds.containsKey(adUnit.name)) {
                        mInterstitialAds.get(adUnit.name).destroy();
                    }
                    mInterstitialAds.put(adUnit.name, ad);
                    ad.render();
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            postEvent(Event.Closed, adUnit);
                            // Reloading after each dismissal keeps an interstitial ready for the
                            // next show under the same name, and the new ad destroys the dismissed
                            // one when it is stored.
                            onLoadInterstitialAd(adUnit);
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            postEvent(Event.Clicked, adUnit);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            postEvent(Event.ShowOk, adUnit);
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            postEvent(Event.ShowFailed, adUnit);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            postEvent(Event.LoadOk, adUnit);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onLoadRewardedAd(AdUnit adUnit) {
        // The variable is reused: it first holds the Configuration value and then the TTAdConstant
        // value passed to the slot.
        int orientation = getContext().getResources().getConfiguration().orientation;
        // Anything not portrait plays horizontally.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            orientation = TTAdConstant.HORIZONTAL;
        } else {
            orientation = TTAdConstant.VERTICAL;
        }

        // A zero or negative dimension falls back to 500, so width 0 and height 0 give 500x500.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnit.unitId)
                .setExpressViewAcceptedSize(adUnit.width > 0 ? adUnit.width : 500, adUnit.height > 0 ? adUnit.height : 500)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                postEvent(Event.LoadFailed, adUnit);
                Log.e(TAG, "code:" + code + " message:" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored on load, but LoadOk waits for onRewardVideoCached, so callers
                // should show only after that event.
                mRewardedAds.put(adUnit.name, ad);
            }

            @Override
            public void onRewardVideoCached() {
                postEvent(Event.LoadOk, adUnit);
            }
        });
    }

    @Override
    public void onShowBannerAd(AdUnit adUnit) {
        // Does nothing when no banner with this name has been loaded.
        if (!mBannerAds.containsKey(adUnit.name))
            return;

        TTNativeExpressAd ad = mBannerAds.get(adUnit.name);
        ad.getExpressAdView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowInterstitialAd(AdUnit adUnit) {
        // Returns without posting any event when no interstitial is stored for the name.
        if (mInterstitialAds == null || !mInterstitialAds.containsKey(adUnit.name))
            return;

        TTNativeExpressAd ad = mInterstitialAds.get(adUnit.name);
        // The ad stays in the map after it is shown, and the reload after dismissal replaces it.
        ad.showInteractionExpressAd(getContext());
    }

    @Override
    public void onShowRewardedAd(AdUnit adUnit) {
        if (mRewardedAds == null || !mRewardedAds.containsKey(adUnit.name))
            return;

        TTRewardVideoAd ad = mRewardedAds.get(adUnit.name);
        // A fresh listener is attached right before each show, so its callbacks report events for
        // this unit.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                postEvent(Event.ShowOk, adUnit);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                postEvent(Event.Closed, adUnit);
            }

            @Override
            public void onVideoComplete() {
                // The next ad is requested only when the video completes; a skipped video or a
                // playback error does not start a reload.
                onLoadRewardedAd(adUnit);
            }

            @Override
            public void onVideoError() {
                postEvent(Event.ShowFailed, adUnit);
            }

            @Override
            public void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String msg) {
                if (verified) {
                    postEvent(Event.EarnRewardOk, adUnit);
                } else {
                    postEvent(Event.EarnRewardFailed, adUnit);
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skipped video counts as a failed reward.
                postEvent(Event.EarnRewardFailed, adUnit);
            }
        });
        ad.showRewardVideoAd(getContext(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, adUnit.name);
        // Because the entry is removed right after showing, a second show for the same name
        // returns early until a new ad has loaded.
        mRewardedAds.remove(adUnit.name);
    }

    @Override
    public void onHideBannerAd(AdUnit adUnit) {
        // Hiding only makes the view invisible; the ad stays in the map and the container, so a
        // later show reuses it without a reload.
        if (!mBannerAds.containsKey(adUnit.name))
            return;

        TTNativeExpressAd ad = mBannerAds.get(adUnit.name);
        ad.getExpressAdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // Banners and interstitials are destroyed through the SDK, while rewarded ads are only
        // dropped from their map.
        super.onDestroy();

        if (mBannerAds != null) {
            for (TTNativeExpressAd ad : mBannerAds.values()) {
                ad.destroy();
            }
        }

        if (mInterstitialAds != null) {
            for (TTNativeExpressAd ad : mInterstitialAds.values()) {
                ad.destroy();
            }
        }

        if (mRewardedAds != null) {
            mRewardedAds.clear();
        }
    }
}
