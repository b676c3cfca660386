// Stand-in for the AdMob SDK's rewarded video: a load succeeds at once (fails without a network), a
// show of a loaded ad writes a log line, plays it through, rewards and closes it, and uses it up.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        boolean online = MobileAds.isOnline(context);
        mainHandler.post(() -> {
            if (!online) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                return;
            }
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "shown rewarded " + adUnitId);
        mainHandler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {});
            listener.onRewardedVideoAdClosed();
        });
    }

    /**
     * Only logs: the AdMob SDK's pause(Context) pauses the rewarded ad's work, and resume(Context)
     * below resumes it, while here nothing is paused.
     */
    public void pause(Context context) {
        Log.i(MobileAds.TAG, "rewarded paused");
    }

    public void resume(Context context) {
        Log.i(MobileAds.TAG, "rewarded resumed");
    }

    public void destroy(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        Log.i(MobileAds.TAG, "rewarded destroyed");
    }
}
