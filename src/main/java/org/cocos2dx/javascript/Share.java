/*
 * Turns the script's share request into a ShareInfo and runs the abstract onShare on the UI thread
 * of the Share that App holds. A subclass reports Start, OK, Fail or Cancel through postEvent,
 * with the JSON it received.
 */
package org.cocos2dx.javascript;

import org.json.JSONObject;

public abstract class Share extends Plugin {
    public enum Event { Start, OK, Fail, Cancel }

    public static class ShareInfo {
        public final String title;
        public final String imageUrl;
        public final String imageFile;
        final String json;

        ShareInfo(String json) {
            JSONObject object = parse(json);
            // An absent key gives null here rather than optString's usual "", so a subclass can
            // tell which of title, imageUrl and imageFile were sent.
            title = object.optString("title", null);
            imageUrl = object.optString("imageUrl", null);
            imageFile = object.optString("imageFile", null);
            this.json = json;
        }
    }

    public abstract void onShare(ShareInfo info);

    protected void postEvent(Event event, ShareInfo info) {
        post("Share", event, info.json);
    }

    // Called by the game's script through the engine's reflection.
    public static void share(String json) {
        ShareInfo info = new ShareInfo(json);
        App.share.getContext().runOnUiThread(() -> App.share.onShare(info));
    }
}
