/*
 * Runs the whole app under Robolectric with the classes from stubs and checks, from the outside,
 * what the game script would receive. Each test sets up a fresh AppActivity and calls the static
 * entry points as the script would. It then drives the main looper, dialogs and activities, and
 * reads back the events from the scripts logged under the evalString tag. Because events() clears
 * that log, each assertion sees only what happened since the previous one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.share.wechat.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The unit ids are non-empty so that loads succeed; position 1 is expected to centre the
     * banner.
     */
    private static final String BANNER = "{\"name\":\"b\",\"unitId\":\"1\",\"position\":1}";
    private static final String INTERSTITIAL = "{\"name\":\"i\",\"unitId\":\"2\"}";
    private static final String REWARDED = "{\"name\":\"r\",\"unitId\":\"3\"}";
    /**
     * setup() takes the activity through create, start and resume, so every plugin already holds
     * it and has run onActivityCreated.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();

    // The events that the game received with the JSON it sent, once the main thread has run what is due.
    private static String events(String json) {
        // Posted callbacks, including GL-thread tasks, which run on the UI thread here, run only
        // when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Strips the script around each event name; e.g.
        // cc.eventManager.dispatchCustomEvent("Ad.LoadOk",{}); with json {} becomes Ad.LoadOk,
        // while a line sent with other JSON would keep its tail.
        String events = ShadowLog.getLogsForTag("evalString").stream().map(log -> log.msg
                .replace("cc.eventManager.dispatchCustomEvent(\"", "").replace("\"," + json + ");", "")).collect(Collectors.joining(" "));
        ShadowLog.clear();
        return events;
    }

    private ViewGroup bannerContainer() {
        // Child 0 of the content frame is the game view that the activity set, and child 1 is the
        // container added later through addContentView.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    // Picks a platform on the share board: the intent to WeChat.
    private Intent pick(int platform) {
        // Items are picked by their index in the display list; the returned intent is the one the
        // share started for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startInitialisesTheSdksAndLaysTheBannerContainerOverTheGame() {
        // Reads every log line since start-up, none of which has been cleared yet, to see what the
        // plugins passed to their SDKs' init calls.
        String log = ShadowLog.getLogs().stream().map(entry -> entry.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("init appId=YOUR_APP_ID"));
        assertTrue(log.contains("init appKey=YOUR_UMENG_APP_KEY channel=TAPTAP_ANDROID"));
        assertTrue(log.contains("pageCollectionMode=AUTO"));
        assertTrue(log.contains("wxFileProvider=com.monsterrise.mergeup.fileprovider"));
        assertTrue(bannerContainer() instanceof RelativeLayout);
    }

    @Test
    public void bannerFailsWithoutUnitIdElseLandsWhereAskedAndShowsAndHides() {
        // With no unitId, the load fails.
        Ad.loadBannerAd("{}");
        assertEquals("Ad.LoadFailed", events("{}"));
        Ad.loadBannerAd(BANNER);
        assertEquals("Ad.LoadOk", events(BANNER));
        View banner = bannerContainer().getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
        Ad.showBannerAd(BANNER);
        assertEquals("Ad.ShowOk", events(BANNER));
        // The click's event is read only after the hide, and the hide adds no event of its own.
        banner.performClick();
        Ad.hideBannerAd(BANNER);
        assertEquals("Ad.Clicked", events(BANNER));
        // Hiding leaves the banner in place but INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void closedInterstitialIsLoadedAgain() {
        Ad.loadInterstitialAd(INTERSTITIAL);
        // A show issued before the looper has run gets no event at all, because the load has not
        // yet answered.
        Ad.showInterstitialAd(INTERSTITIAL);
        assertEquals("Ad.LoadOk", events(INTERSTITIAL));
        Ad.showInterstitialAd(INTERSTITIAL);
        assertEquals("Ad.ShowOk", events(INTERSTITIAL));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the interstitial reports Closed and then loads the next one at once.
        assertEquals("Ad.Closed Ad.LoadOk", events(INTERSTITIAL));
    }

    @Test
    public void rewardedIsEarnedWhenWatchedAndFailedWhenSkipped() {
        Ad.loadRewardedAd(REWARDED);
        assertEquals("Ad.LoadOk", events(REWARDED));
        Ad.showRewardedAd(REWARDED);
        // Lets the video's 15 seconds pass, so the reward comes before the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ShadowDialog.getLatestDialog().dismiss();
        // The next rewarded ad is already loaded before Closed is sent.
        assertEquals("Ad.ShowOk Ad.EarnRewardOk Ad.LoadOk Ad.Closed", events(REWARDED));
        Ad.showRewardedAd(REWARDED);
        // Two shows in a row give a single ShowOk; dismissing before the video ends fails the
        // reward, and no LoadOk follows.
        Ad.showRewardedAd(REWARDED);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Ad.ShowOk Ad.EarnRewardFailed Ad.Closed", events(REWARDED));
    }

    @Test
    public void destroyRemovesTheAdsAndDropsTheRewarded() {
        Ad.loadBannerAd(BANNER);
        Ad.loadRewardedAd(REWARDED);
        events(BANNER);
        View banner = bannerContainer().getChildAt(0);
        // Destroying the activity runs each plugin's onDestroy, which here takes the banner out of
        // its container.
        controller.destroy();
        assertNull(banner.getParent());
        // After destroy, showing the rewarded ad that was loaded before reports nothing.
        Ad.showRewardedAd(REWARDED);
        assertEquals("", events(REWARDED));
    }

    @Test
    public void shareOfTitleAndImageUrlIsAnsweredThroughWXEntryActivity() {
        String info = "{\"title\":\"Hi\",\"imageUrl\":\"https://example.com/a.png\"}";
        Share.share(info);
        // Index 0 is WEIXIN, which is sent to WeChat's image screen.
        Intent sent = pick(0);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("Hi", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("https://example.com/a.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent answer = new Intent().setClassName(activity, "com.monsterrise.mergeup.wxapi.WXEntryActivity");
        // The manifest aliases the app's own wxapi.WXEntryActivity to WXEntryActivity, so WeChat's
        // reply reaches the share that is waiting.
        assertEquals(WXEntryActivity.class.getName(), answer.resolveActivityInfo(activity.getPackageManager(), 0).targetActivity);
        // Error code 0 is answered with OK.
        Robolectric.buildActivity(WXEntryActivity.class, answer.putExtra("_wxapi_baseresp_errcode", 0)).create();
        assertEquals("Share.Start Share.OK", events(info));
    }

    @Test
    public void shareOfImageFileGoesThroughTheFileProviderAndIsCancelledOnReturn() {
        String info = "{\"imageFile\":\"" + new File(activity.getFilesDir(), "a.png") + "\"}";
        Share.share(info);
        Intent sent = pick(1);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals(Uri.parse("content://com.monsterrise.mergeup.fileprovider/files/a.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Coming back from WeChat without an answer counts as Cancel.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals("Share.Start Share.Cancel", events(info));
    }

    @Test
    public void shareBoardCancelledOrNothingToShare() {
        String info = "{\"title\":\"Hi\"}";
        Share.share(info);
        // Cancelling the board reports Cancel with no Start before it.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertEquals("Share.Cancel", events(info));
        Share.share("{}");
        // An empty request is answered with Fail straight away, with no Start.
        assertEquals("Share.Fail", events("{}"));
    }
}
