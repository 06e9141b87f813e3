/*
 * Turns the game script's ad requests into calls on the one Ad that App holds. Each static entry
 * point parses the script's JSON into an AdUnit and runs the matching abstract hook on the UI
 * thread. A subclass then loads or shows the ad and answers through postEvent, which sends the
 * event name with the very JSON the script sent, so the script can match each answer to its
 * request. AppActivity must have given App.ad its activity before any entry point runs, since run
 * calls runOnUiThread on it.
 */
package org.cocos2dx.javascript;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.util.function.BiConsumer;

public abstract class Ad extends Plugin {
    public enum Event { LoadOk, LoadFailed, ShowOk, ShowFailed, Clicked, Closed, EarnRewardOk, EarnRewardFailed }

    public enum BannerPosition { Top, Center, Bottom }

    /**
     * Keys missing from the JSON come out as "" for the strings and 0 for the numbers, since
     * optString and optInt fall back to those.
     */
    public static class AdUnit {
        public final String name;
        public final String unitId;
        public final int width;
        public final int height;
        /**
         * In AppTest, position 1 gives a centred banner, matching Center's ordinal in
         * BannerPosition.
         */
        public final int position;
        /**
         * Kept as received, so that an event goes back to the script with exactly the text it
         * sent.
         */
        final String json;

        AdUnit(String json) {
            JSONObject object = parse(json);
            name = object.optString("name");
            unitId = object.optString("unitId");
            width = object.optInt("width");
            height = object.optInt("height");
            position = object.optInt("position");
            this.json = json;
        }
    }

    public abstract void onLoadBannerAd(AdUnit adUnit);

    public abstract void onShowBannerAd(AdUnit adUnit);

    public abstract void onHideBannerAd(AdUnit adUnit);

    public abstract void onLoadInterstitialAd(AdUnit adUnit);

    public abstract void onShowInterstitialAd(AdUnit adUnit);

    public abstract void onLoadRewardedAd(AdUnit adUnit);

    public abstract void onShowRewardedAd(AdUnit adUnit);

    // A layout filling the activity, laid over the game view.
    protected ViewGroup createBannerAdContainer() {
        RelativeLayout container = new RelativeLayout(getContext());
        getContext().addContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    protected void postEvent(Event event, AdUnit adUnit) {
        post("Ad", event, adUnit.json);
    }

    // The game's entry points, called by its script through the engine's reflection.
    public static void loadBannerAd(String json) {
        run(json, Ad::onLoadBannerAd);
    }

    public static void showBannerAd(String json) {
        run(json, Ad::onShowBannerAd);
    }

    public static void hideBannerAd(String json) {
        run(json, Ad::onHideBannerAd);
    }

    public static void loadInterstitialAd(String json) {
        run(json, Ad::onLoadInterstitialAd);
    }

    public static void showInterstitialAd(String json) {
        run(json, Ad::onShowInterstitialAd);
    }

    public static void loadRewardedAd(String json) {
        run(json, Ad::onLoadRewardedAd);
    }

    public static void showRewardedAd(String json) {
        run(json, Ad::onShowRewardedAd);
    }

    /**
     * The AdUnit is parsed on the caller's thread, so malformed JSON throws
     * IllegalArgumentException there, before anything is posted; only the hook runs on the UI
     * thread.
     */
    private static void run(String json, BiConsumer<Ad, AdUnit> action) {
        AdUnit adUnit = new AdUnit(json);
        App.ad.getContext().runOnUiThread(() -> action.accept(App.ad, adUnit));
    }
}
