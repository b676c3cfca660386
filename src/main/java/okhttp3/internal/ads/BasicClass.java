package okhttp3.internal.ads;

import android.app.Activity;

/**
 * These are the lifecycle hooks the host forwards to every network wrapper. mActivity is set once
 * here, before any subclass init runs.
 */
abstract class BasicClass {

    abstract public void onStartActivity();

    abstract public void onStopActivity();

    abstract public void onPauseActivity();

    abstract public void onResumeActivity();

    abstract public void onDestroyActivity();

    abstract public void onBackPressedActivity();

    protected Activity mActivity = null;

    public BasicClass(Activity act) {
        mActivity = act;
    }
}
