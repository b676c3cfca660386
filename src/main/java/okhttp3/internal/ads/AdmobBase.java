/*
 * Manages AdMob ads: init starts the SDK with the app id and then builds the interstitial and the
 * rewarded ad, and each one starts loading at once. The two listeners keep the ads loaded by
 * reloading after a close or a failed load. Readiness checks return false and show calls do
 * nothing when an ad is missing or not loaded. The lifecycle hooks pass pause, resume and destroy
 * to the rewarded instance, and destroy also drops any retries still waiting on this wrapper's
 * handler.
 */
package okhttp3.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Holds one interstitial and one rewarded video ad. Each one reloads after it is closed, and
 * after a failed load once RETRY_DELAY_MS has passed.
 */
public class AdmobBase extends BasicClass {
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Only a failed load and a close do any work here; the other overrides just call the base
     * method.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load is retried after RETRY_DELAY_MS.
            super.onAdFailedToLoad(errorCode);
            mHandler.postDelayed(AdmobBase.this::loadInterAds, RETRY_DELAY_MS);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Loading again after a close prepares the next ad, so isInterstitialReady can turn
            // true again once that ad arrives.
            loadInterAds();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };

    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // A closed rewarded video is reloaded at once, the same way the interstitial is.
            loadRewardedAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }


        public void onRewardedVideoCompleted() {
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Each failure schedules one more load, so a load that keeps failing is retried every
            // 30 seconds until onDestroyActivity clears the handler.
            mHandler.postDelayed(AdmobBase.this::loadRewardedAd, RETRY_DELAY_MS);
        }
    };

    @Override
    public void onStartActivity() {
    }

    @Override
    public void onStopActivity() {
    }

    @Override
    public void onPauseActivity() {
        try{
            if (rewardedVideoAd != null) {
                // The rewarded instance is null until initRewardedVideo succeeds, which is why it
                // is checked here.
                rewardedVideoAd.pause(mActivity);
            }
        } catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onResumeActivity() {
        try{
            if (rewardedVideoAd != null) {
                rewardedVideoAd.resume(mActivity);
            }
        } catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroyActivity() {
        // Passing null removes every callback this wrapper's handler has queued, so no delayed
        // reload runs after the Activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        try{
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy(mActivity);
            }
        } catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBackPressedActivity() {
    }

    public AdmobBase(Activity act) {
        super(act);
    }

    public void init() {
        // The SDK is initialized with the app id before any ad object is created and loaded.
        MobileAds.initialize(mActivity, SetAds.ID_ADMOB);
        initAd();
    }

    /**
     * If building the interstitial throws, the rewarded video is never set up and rewardedVideoAd
     * stays null; the exception is swallowed here.
     */
    private void initAd() {
        try {
            initInterstitial();
            initRewardedVideo();
        } catch (Exception e) {
        }
    }

    private void initInterstitial() {
        interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(SetAds.ID_POPUP_ADMOB);
        interstitialAd.setAdListener(adListener);
        loadInterAds();
    }

    private void loadInterAds() {
        try {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRewardedVideo() {
        try {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
            rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
            loadRewardedAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If rewardedVideoAd is still null, the NullPointerException is caught and printed, and
     * nothing loads.
     */
    public void loadRewardedAd() {
        try {
            rewardedVideoAd.loadAd(SetAds.ID_VIDEO_ADMOB,
                    new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInterstitialReady() {
        boolean isReady = false;
        try {
            isReady = interstitialAd != null && interstitialAd.isLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    public boolean isRewardedVideoReady() {
        boolean isReady = false;
        try {
            isReady = rewardedVideoAd != null && rewardedVideoAd.isLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    /**
     * Readiness is checked again here, so calling this when nothing is loaded does nothing.
     */
    public void showInterstitial() {
        try {
            if (isInterstitialReady()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRewardedVideo() {
        try {
            if (isRewardedVideoReady()) {
                rewardedVideoAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
