// Stand-in for the Cocos2d-x engine's JS bridge: the script the game would run is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * The engine evaluates the script; here it is only logged.
     */
    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
