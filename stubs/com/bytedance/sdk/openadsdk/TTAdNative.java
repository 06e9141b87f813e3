// Stand-in for the ad service's loader: answers later on the main thread, an error for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, Color.BLUE);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, Color.MAGENTA);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(TTNativeExpressAd.placeholder(new View(context), slot, Color.GREEN)));
            handler.post(listener::onRewardVideoCached);
        });
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener, int color) {
        load(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot, color));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * Answers only on a later main-thread turn and fails only for an empty code id, whereas the
     * SDK requests ads over the network and can fail for other reasons.
     */
    private void load(AdSlot slot, ErrorListener listener, Runnable onLoad) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(-1, "empty code id");
            } else {
                onLoad.run();
            }
        });
    }
}
