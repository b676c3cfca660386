// Stand-in for the StartApp SDK's ad object: a load succeeds at once (fails without a network), a
// show of a loaded ad writes a log line, displays and hides it, and uses it up; a show with nothing
// loaded is not displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    static final String TAG = "StartApp";

    public enum AdMode {AUTOMATIC, REWARDED_VIDEO}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdMode mode;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Does nothing here; in the StartApp SDK this call turns off the splash ad.
     */
    public static void disableSplash() {}

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        mainHandler.post(() -> {
            if (!online) {
                listener.onFailedToReceiveAd(this);
                return;
            }
            ready = true;
            listener.onReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        return showAd(null);
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        if (shown) {
            ready = false;
            Log.i(TAG, "shown " + mode);
        }
        if (listener != null) {
            mainHandler.post(() -> {
                if (shown) {
                    listener.adDisplayed(this);
                    listener.adHidden(this);
                } else {
                    listener.adNotDisplayed(this);
                }
            });
        }
        return shown;
    }

    public void onPause() {
        Log.i(TAG, "paused");
    }

    public void onResume() {
        Log.i(TAG, "resumed");
    }

    /**
     * Only logs, where the StartApp SDK's onBackPressed can show an exit ad.
     */
    public void onBackPressed() {
        Log.i(TAG, "back pressed");
    }
}
