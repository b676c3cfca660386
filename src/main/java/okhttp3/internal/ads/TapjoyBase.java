/*
 * Manages Tapjoy ads through two placements, "popup" and "video". The constructor connects at once
 * with logging enabled; on success the connect listener sets the activity, creates both placements
 * with the shared listeners and requests content for both. The placement listener requests content
 * again after a show and retries a failed request after a delay. showAd picks one placement at
 * random to try first and falls back to the other. Both placement fields are null until the
 * connection succeeds.
 */
package okhttp3.internal.ads;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.Random;

public class TapjoyBase extends BasicClass {
    /**
     * Connect options passed to Tapjoy.connect; only the logging flag is set.
     */
    Hashtable<String, Object> mHashtable;
    TJPlacement popupPlacement;
    TJPlacement videoPlacement;

    public TapjoyBase(Activity act) {
        super(act);
        mHashtable = new Hashtable<>();
        initTapjoy();
    }

    private void initTapjoy() {
        mHashtable.put("TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.connect(mActivity.getApplicationContext(), SetAds.ID_TAPJOY_AD, mHashtable, mTJConnectListener);
    }

    // content listener : callback TapJoy
    TJPlacementListener mTJPlacementListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
        }

        @Override
        public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            // Only the failed placement is requested again, after RETRY_DELAY_MS.
            mHandler.postDelayed(tjPlacement::requestContent, RETRY_DELAY_MS);
        }

        @Override
        public void onContentShow(TJPlacement tjPlacement) {
            // A show requests content for both placements again, including the one that was not
            // shown.
            loadAd();
        }

        @Override
        public void onContentReady(TJPlacement placement) {
        }

        @Override
        public void onContentDismiss(TJPlacement tjPlacement) {
        }

        @Override
        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest request, String productId) {
        }

        @Override
        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest request, String itemId, int quantity) {
        }

        @Override
        public void onClick(TJPlacement tjPlacement) {
        }
    };

    // listener callback connect
    TJConnectListener mTJConnectListener = new TJConnectListener() {
        @Override
        public void onConnectSuccess() {

            // The activity is set before the placements are created and shown.
            Tapjoy.setActivity(mActivity);

            // declare placements
            popupPlacement = Tapjoy.getPlacement("popup", mTJPlacementListener);
            popupPlacement.setVideoListener(mPlacementVideoListener);

            videoPlacement = Tapjoy.getPlacement("video", mTJPlacementListener);
            videoPlacement.setVideoListener(mPlacementVideoListener);
            // Content is requested only from here on, since the placements exist only after a
            // successful connect.
            loadAd();
        }

        @Override
        public void onConnectFailure() {
        }
    };

    // video listener - video playback status
    TJPlacementVideoListener mPlacementVideoListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(TJPlacement tjPlacement) {
        }

        @Override
        public void onVideoError(TJPlacement tjPlacement, String errorMsg) {
        }

        @Override
        public void onVideoComplete(TJPlacement tjPlacement) {
        }
    };

    private void loadAd() {
        // Before the SDK reports a connection, nothing is requested, so the placement calls below
        // run only once connected.
        if (Tapjoy.isConnected()) {
            popupPlacement.requestContent();
            videoPlacement.requestContent();
        }
    }

    /**
     * Returns false, with the exception caught, while popupPlacement is still null before the
     * connection succeeds.
     */
    public boolean isReady() {
        boolean isReady = false;
        try {
            isReady = popupPlacement.isContentReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    private boolean isVideoReady() {
        boolean isReady = false;
        try {
            isReady = videoPlacement.isContentReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    /**
     * Returns true only if one placement had content ready and showContent was called. If neither
     * is ready, it requests content for both and returns false, so a later call can succeed.
     */
    public boolean showAd() {
        boolean showed = false;
        // A coin flip decides which placement is tried first; the other one is the fallback. For
        // example, if false comes up and the video is not ready but the popup is, the popup is
        // shown.
        if (new Random().nextBoolean()) {
            // try the popup placement first
            if (popupPlacement.isContentReady()) {
                popupPlacement.showContent();
                showed = true;
            } else {
                if (isVideoReady()) {
                    videoPlacement.showContent();
                    showed = true;
                } else {
                    loadAd();
                }
            }
        } else {
            // try the video placement first
            if (videoPlacement.isContentReady()) {
                videoPlacement.showContent();
                showed = true;
            } else {
                if (isReady()) {
                    popupPlacement.showContent();
                    showed = true;
                } else {
                    loadAd();
                }
            }
        }
        return showed;
    }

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

}
