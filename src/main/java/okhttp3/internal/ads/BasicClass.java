/*
 * Base for every network wrapper. It keeps the Activity given at construction, holds a main-looper
 * Handler that subclasses use for delayed reloads, and declares the six lifecycle hooks that
 * AdShow forwards.
 */
package okhttp3.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

abstract class BasicClass {

    abstract public void onStartActivity();

    abstract public void onStopActivity();

    abstract public void onPauseActivity();

    abstract public void onResumeActivity();

    abstract public void onDestroyActivity();

    abstract public void onBackPressedActivity();

    protected Activity mActivity = null;

    /**
     * How long a wrapper waits before it loads again after a failed load.
     */
    static final long RETRY_DELAY_MS = 30000;

    /**
     * Each instance has its own Handler, so removeCallbacksAndMessages(null) in one wrapper clears
     * only that wrapper's posts.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public BasicClass(Activity act) {
        mActivity = act;
    }
}
