// Stand-in for the Cocos2d-x engine's activity: a plain game view, and GL tasks run on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }

    /**
     * The engine queues these on its GL thread.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
