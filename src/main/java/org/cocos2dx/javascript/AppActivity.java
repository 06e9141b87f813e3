/*
 * Hands the game activity to every plugin and forwards the activity's lifecycle to them, in the
 * order of App.plugins.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Plugin plugin : App.plugins) {
            // Set before onActivityCreated, so that hook can already use getContext.
            plugin.setActivity(this);
            plugin.onActivityCreated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Plugin plugin : App.plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Plugins are destroyed before the activity itself, while their views are still attached.
        for (Plugin plugin : App.plugins) {
            plugin.onDestroy();
        }
        super.onDestroy();
    }
}
