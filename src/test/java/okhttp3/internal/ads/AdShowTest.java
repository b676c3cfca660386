/*
 * Robolectric tests of the ad module AdShow as the game activity drives it. The ad classes write a
 * log line under their network's tag for each ad they show ("shown ...") and each Tapjoy placement
 * they request ("requested ..."), and the tests read ShadowLog to learn what happened. startGame
 * builds the game activity for each test; the tests count on the ads being loaded once setup()
 * returns. Loads, closes and reloads are posted to the main looper, so a test decides when they
 * arrive by calling idle() or leaving it out.
 */
package okhttp3.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.grannyrichmod17.moneyversion.grannychapter2.newfreeversion.RichGrannyChapter2;
import com.jalvotec.purchase.AppRun;
import com.jalvotec.purchase.ConfigBill;
import com.tapjoy.TJError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * Each entry has the form that shown() builds, tag then message: AdMob's interstitial logs
     * "shown interstitial " plus its ad unit id under the tag AdMob, giving the first entry. The
     * two Tapjoy entries appear in both lists.
     */
    private static final List<String> INTERSTITIALS = Arrays.asList("AdMob shown interstitial " + SetAds.ID_POPUP_ADMOB,
            "StartApp shown AUTOMATIC", "Unity shown video", "Tapjoy shown placement popup", "Tapjoy shown placement video");
    private static final List<String> REWARDED = Arrays.asList("AdMob shown rewarded " + SetAds.ID_VIDEO_ADMOB,
            "StartApp shown REWARDED_VIDEO", "Unity shown rewardedVideo", "Tapjoy shown placement popup", "Tapjoy shown placement video");

    private ActivityController<RichGrannyChapter2> controller;
    private RichGrannyChapter2 game;
    private AdShow ads;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(RichGrannyChapter2.class).setup();
        game = controller.get();
        ads = game.adShow;
    }

    /**
     * Keeps only "shown" lines, prefixed with their tag, so each network's lines can be told
     * apart.
     */
    private static List<String> shown() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("shown"))
                .map(log -> log.tag + " " + log.msg).collect(Collectors.toList());
    }

    /**
     * Keeps the message alone; only Tapjoy placements write "requested" lines.
     */
    private static List<String> requested() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("requested")).map(log -> log.msg)
                .collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The content view's first child is the game's row of buttons; each button whose text matches
     * is clicked.
     */
    private void click(String text) {
        ViewGroup screen = (ViewGroup) game.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) screen.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.equals(((android.widget.Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    /**
     * With only AdMob's and StartApp's ads ready (Unity initialising again, Tapjoy's content shown),
     * three shows, whatever the picks, show those two ads and then nothing.
     */
    private void assertFallsBackUntilNothingIsReady(Runnable show, List<String> kinds) {
        ads.unity.loadAd();
        assertTrue(ads.mTapjoyBase.showAd());
        assertTrue(ads.mTapjoyBase.showAd());
        // Clears the log, so only the three shows below are counted. No idle runs between the
        // shows, so reloads posted when an ad closes do not arrive.
        ShadowLog.clear();
        show.run();
        show.run();
        show.run();
        // Compared as sets because the order of the picks may vary; a size of 2 proves the third
        // show found nothing ready and logged nothing.
        assertEquals(new HashSet<>(kinds.subList(0, 2)), new HashSet<>(shown()));
        assertEquals(2, shown().size());
    }

    @Test
    public void gameFromLaunchStartsAllNetworks() throws Exception {
        // Owned, so the launch skips the pay screen and starts the game.
        AppRun.own(ConfigBill.PRODUCT_ID_IAP);
        game = AppRun.start(AppRun.nextStarted(AppRun.launch()));
        ads = game.adShow;
        assertTrue(ads.admob.isInterstitialReady());
        assertTrue(ads.admob.isRewardedVideoReady());
        assertTrue(ads.startapp.isReady());
        assertTrue(ads.startapp.isReadyVD());
        assertTrue(ads.unity.isReady());
        assertTrue(ads.mTapjoyBase.popupPlacement.isContentReady());
        assertTrue(ads.mTapjoyBase.videoPlacement.isContentReady());
    }

    @Test
    public void nothingShowsBeforeTheCallbacksArrive() {
        // A new AdShow whose load results are still queued, because the main looper is not run
        // before the shows.
        AdShow fresh = new AdShow(game);
        assertFalse(fresh.admob.isInterstitialReady() || fresh.startapp.isReady() || fresh.unity.isReady());
        fresh.showPad();
        fresh.showVad();
        assertEquals(0, shown().size());
    }

    @Test
    public void adButtonShowsOneInterstitial() {
        // Several networks are ready, yet one click shows exactly one interstitial.
        click("Ad");
        assertEquals(1, shown().size());
        assertTrue(shown().get(0), INTERSTITIALS.contains(shown().get(0)));
    }

    @Test
    public void showPadFallsBackUntilNothingIsReady() {
        assertFallsBackUntilNothingIsReady(ads::showPad, INTERSTITIALS);
    }

    @Test
    public void videoButtonShowsOneRewardedAd() {
        click("Video");
        assertEquals(1, shown().size());
        assertTrue(shown().get(0), REWARDED.contains(shown().get(0)));
    }

    @Test
    public void showVadFallsBackUntilNothingIsReady() {
        assertFallsBackUntilNothingIsReady(ads::showVad, REWARDED);
    }

    @Test
    public void lifecycleReachesStartAppAndAdmobRewarded() {
        // Pause, resume, back, then the rest of the lifecycle; the StartApp and AdMob rewarded
        // classes log each call they receive.
        controller.pause().resume();
        game.onBackPressed();
        controller.pause().stop().destroy();
        List<String> logs = ShadowLog.getLogs().stream().map(log -> log.tag + " " + log.msg).collect(Collectors.toList());
        assertTrue(logs.toString(), logs.containsAll(Arrays.asList("StartApp paused", "StartApp resumed", "StartApp back pressed",
                "AdMob rewarded paused", "AdMob rewarded resumed")));
    }

    @Test
    public void closedAdsReload() {
        ads.admob.showInterstitial();
        ads.admob.showRewardedVideo();
        ads.startapp.showInterAd();
        ads.startapp.showVideoAd();
        // Showing uses up each loaded ad, so nothing is ready until the posted callbacks run.
        assertTrue(ads.mTapjoyBase.showAd());
        assertFalse(ads.admob.isInterstitialReady() || ads.admob.isRewardedVideoReady() || ads.startapp.isReady() || ads.startapp.isReadyVD());
        assertFalse(ads.mTapjoyBase.isReady() && ads.mTapjoyBase.videoPlacement.isContentReady());
        // Runs the posted close callbacks, after which each ad is loaded again.
        idle();
        assertTrue(ads.admob.isInterstitialReady());
        assertTrue(ads.admob.isRewardedVideoReady());
        assertTrue(ads.startapp.isReady());
        assertTrue(ads.startapp.isReadyVD());
        assertTrue(ads.mTapjoyBase.isReady() && ads.mTapjoyBase.videoPlacement.isContentReady());
    }

    @Test
    public void failedLoadsAreRetriedAloneAfterAPause() {
        // The current network is kept, so it can be restored before the retry.
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network, every load in the new AdShow below fails once the main looper
        // runs.
        network.setActiveNetworkInfo(null);
        AdShow offline = new AdShow(game);
        idle();
        ShadowLog.clear();
        // Reports a Tapjoy request failure by hand; the assertion below shows that nothing is
        // requested again at once.
        offline.mTapjoyBase.mTJPlacementListener.onRequestFailure(offline.mTapjoyBase.popupPlacement, new TJError());
        idle();
        assertEquals(0, requested().size());
        assertFalse(offline.admob.isInterstitialReady() || offline.admob.isRewardedVideoReady()
                || offline.startapp.isReady() || offline.startapp.isReadyVD());
        network.setActiveNetworkInfo(online);
        // Advances the main looper by the retry delay, which runs the pending retries now that the
        // network is back. Only the popup placement is requested again, so the retry covers just
        // the placement that failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BasicClass.RETRY_DELAY_MS));
        assertEquals(Arrays.asList("requested placement popup"), requested());
        assertTrue(offline.admob.isInterstitialReady() && offline.admob.isRewardedVideoReady());
        assertTrue(offline.startapp.isReady() && offline.startapp.isReadyVD());
    }
}
