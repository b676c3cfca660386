/*
 * Manages Unity Ads through the SDK's static methods. loadAd initializes the SDK with the game id
 * and a listener whose callbacks do nothing. No method here requests content itself; readiness is
 * read from the SDK for each placement. The readiness checks and show calls target one of two
 * placement ids, one for interstitial video and one for rewarded video, and each call catches
 * exceptions, so an error gives false or no ad.
 */
package okhttp3.internal.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityBase extends BasicClass {

    /**
     * The two placement ids must match the placements set up for the game id, or isReady and
     * isReadyVD stay false.
     */
    private String rewardedPlacementId = "rewardedVideo";
    private String interstitialPlacementId = "video";

    @Override
    public void onStartActivity() {
    }

    @Override
    public void onStopActivity() {
    }

    @Override
    public void onPauseActivity() {
    }

    @Override
    public void onResumeActivity() {
    }

    @Override
    public void onDestroyActivity() {
    }

    @Override
    public void onBackPressedActivity() {
    }

    public UnityBase(Activity act) {
        super(act);
    }

    public void loadAd() {
        try {
            // The last argument, false, turns test mode off.
            UnityAds.initialize(mActivity, SetAds.ID_UNITY_AD, new UnityAdsListener(), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isReady() {
        boolean isReady = false;
        try {
            isReady = UnityAds.isReady(interstitialPlacementId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isReady;
    }

    public boolean isReadyVD() {
        boolean isReady = false;
        try {
            isReady = UnityAds.isReady(rewardedPlacementId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isReady;
    }

    /**
     * This does not check readiness; AdShow calls isReady first.
     */
    public void showVideo() {
        try {
            UnityAds.show(mActivity, interstitialPlacementId);
        } catch (Exception ex) {
        }
    }

    public void showRewardVideo() {
        try {
            UnityAds.show(mActivity, rewardedPlacementId);
        } catch (Exception ex) {
        }
    }

    /**
     * Every callback is empty, so finish and error events from the SDK have no effect here.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }

        @Override
        public void onUnityAdsFinish(String placementId,
                                     UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }
    }

}
