/*
 * The base of Ad, Analyze and Share: it holds the game activity and gives subclasses JSON parsing
 * and a way to call back into the game's script.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

// The lifecycle that Ad, Analyze and Share share: App and AppActivity call these hooks.
public abstract class Plugin {
    /**
     * Null until AppActivity.onCreate sets it, so getContext returns null before then and post
     * throws a NullPointerException.
     */
    private Cocos2dxActivity mActivity;

    public void onApplicationCreated(Context context) {}

    public void onActivityCreated() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onDestroy() {}

    void setActivity(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    public Cocos2dxActivity getContext() {
        return mActivity;
    }

    /**
     * Turns malformed JSON into an unchecked IllegalArgumentException that carries the text, so
     * the constructors that call it need no throws clause.
     */
    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    // Tells the game of an event by one line of script, on the GL thread, with the JSON it sent.
    void post(String kind, Enum<?> event, String json) {
        // The JSON is spliced into the script unchanged and the enum prints its name, so kind Ad,
        // event LoadOk and {} give cc.eventManager.dispatchCustomEvent("Ad.LoadOk",{});.
        String script = "cc.eventManager.dispatchCustomEvent(\"" + kind + "." + event + "\"," + json + ");";
        mActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
