/*
 * Manages StartApp ads with two ad objects: one loads in automatic mode for interstitials and one
 * loads rewarded video. init creates both objects, starts the SDK, turns off its splash ad and
 * loads both ads. The readiness checks and show methods call the objects directly. Only the
 * interstitial object receives pause, resume and back press, and destroy clears the retries
 * waiting on this wrapper's handler.
 */
package okhttp3.internal.ads;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppBase extends BasicClass {

    private StartAppAd mStartAppAd;
    private StartAppAd mStartAppVideoAd;

    /**
     * Shared by both ads: a shown ad is used up, so both load again once it is hidden.
     */
    private final AdDisplayListener mReloadOnHidden = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            loadAds();
        }

        @Override
        public void adDisplayed(Ad ad) {
        }

        @Override
        public void adClicked(Ad ad) {
        }

        @Override
        public void adNotDisplayed(Ad ad) {
        }
    };

    /**
     * Both ad fields stay null until init. Until then isReady and isReadyVD return false and the
     * show methods do nothing, because the exceptions are caught.
     */
    public StartAppBase(Activity act) {
        super(act);
    }

    @Override
    public void onStartActivity() {
    }

    @Override
    public void onStopActivity() {
    }

    @Override
    public void onPauseActivity() {
        try {
            if (mStartAppAd != null)
                mStartAppAd.onPause();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResumeActivity() {
        try {
            if (mStartAppAd != null)
                mStartAppAd.onResume();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroyActivity() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressedActivity() {
        try {
            if (mStartAppAd != null)
                mStartAppAd.onBackPressed();
        } catch (Exception ex) {
        }
    }

    public void init() {
        // Both ad objects exist before loadAds runs, because loadAds and the retry lambdas use
        // both fields.
        this.mStartAppAd = new StartAppAd(mActivity);
        this.mStartAppVideoAd = new StartAppAd(mActivity);
        StartAppSDK.init(mActivity, SetAds.ID_STARTAPP_AD, false);
        StartAppAd.disableSplash();
        loadAds();
    }

    /**
     * Loads both the rewarded video and the interstitial. It runs again after either ad is hidden,
     * and a failed load is retried alone after RETRY_DELAY_MS.
     */
    private void loadAds() {
        // The rewarded video loads into its own object, so isReadyVD and isReady track the two ads
        // separately.
        mStartAppVideoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Inside the lambda, this is still the anonymous listener, so the retried load
                // reuses the same listener and a repeated failure keeps retrying every 30 seconds
                // until destroy.
                mHandler.postDelayed(() -> mStartAppVideoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, this),
                        RETRY_DELAY_MS);
            }
        });

        // The interstitial object loads in automatic mode, so which interstitial format it shows
        // is left to the SDK.
        mStartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                mHandler.postDelayed(() -> mStartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, this),
                        RETRY_DELAY_MS);
            }
        });
    }

    public void showInterAd() {
        try {
            // After the ad is hidden, mReloadOnHidden calls loadAds, which reloads the video
            // object as well, even though only the interstitial was shown.
            mStartAppAd.showAd(mReloadOnHidden); // show the ad
        } catch (Exception ex) {
        }
    }

    public void showVideoAd() {
        try {
            mStartAppVideoAd.showAd(mReloadOnHidden);
        } catch (Exception ex) {
        }
    }

    public boolean isReady() {
        boolean isReady = false;
        try {
            // Before init, mStartAppAd is null; the NullPointerException is caught and printed,
            // and false is returned.
            isReady = mStartAppAd.isReady();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isReady;
    }

    public boolean isReadyVD() {
        boolean isReady = false;
        try {
            isReady = mStartAppVideoAd.isReady();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isReady;
    }
}
