/*
 * Creates the plugins once per process in static fields that the statics of Ad and Share use, then
 * calls onApplicationCreated on each before any activity exists.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class App extends Application {
    static Ad ad;
    static Share share;
    static Plugin[] plugins;

    @Override
    public void onCreate() {
        super.onCreate();
        ad = new AdImpl();
        share = new ShareImpl();
        plugins = new Plugin[]{ad, new AnalyzeImpl(), share};
        for (Plugin plugin : plugins) {
            plugin.onApplicationCreated(this);
        }
    }
}
