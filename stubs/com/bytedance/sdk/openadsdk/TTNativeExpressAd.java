// Stand-in for the ad service's express ad: a placeholder view, in a dialog for an interstitial.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        view = placeholder(new View(context) {
            // Reports a show once the view is really on screen.
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (visibility == VISIBLE) {
                    post(() -> {
                        if (isShown()) {
                            listener.onAdShow(this, 0);
                        }
                    });
                }
            }
        }, slot, color);
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    // A plain placeholder of the slot's accepted size.
    static View placeholder(View view, AdSlot slot, int color) {
        view.setBackgroundColor(color);
        view.setMinimumWidth(slot.width);
        view.setMinimumHeight(slot.height);
        return view;
    }

    /**
     * Always reports success with the slot's size, whereas the SDK's render can also fail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(view, slot.width, slot.height);
            }
        });
    }

    /**
     * Ignored here; in the SDK it sets how often a banner rotates.
     */
    public void setSlideIntervalTime(int intervalTime) {}

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        showDialog(activity, view, d -> ((AdInteractionListener) listener).onAdDismiss());
    }

    static void showDialog(Activity activity, View view, DialogInterface.OnDismissListener onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }

    public void destroy() {
        destroyed = true;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
