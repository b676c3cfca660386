// Stand-in for the Unity Ads SDK: no ad server is reached. Initialising makes an ad ready, a show
// of a ready ad writes a log line, starts and finishes it, and the ad stays ready, as the SDK's
// does; a show before that reports an error.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum UnityAdsError {SHOW_ERROR}

    public enum FinishState {COMPLETED}

    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready = false;
        Log.i("Unity", "initialised " + gameId);
        post(() -> {
            ready = true;
            listener.onUnityAdsReady("video");
        });
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        if (!ready) {
            post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId));
            return;
        }
        Log.i("Unity", "shown " + placementId);
        post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
