// Stand-in for the ad service's rewarded video: a dialog; the reward comes once the video's length has passed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTRewardVideoAd {
    private final View view;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(View view) {
        this.view = view;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reward always comes after a fixed 15 seconds with amount 0; in the SDK both depend on the ad
     * served.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, null, 0, null);
        };
        TTNativeExpressAd.showDialog(activity, view, d -> {
            if (handler.hasCallbacks(complete)) {
                handler.removeCallbacks(complete);
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        });
        listener.onAdShow();
        handler.postDelayed(complete, 15000);
    }
}
