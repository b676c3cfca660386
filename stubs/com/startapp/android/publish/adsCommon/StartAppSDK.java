// Stand-in for the StartApp SDK's entry point: no ad server is reached.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i(StartAppAd.TAG, "initialised " + appId);
    }
}
