package com.jalvotec.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Runs the app's activities as the system would: each starts what the one before it started. */
public class AppRun {
    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that the activity starts within two seconds, running the main looper meanwhile; or null. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int waited = 0; waited < 2000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Marks the id as owned where the billing stand-in reads it: the tests' way to the paid paths. */
    public static void own(String productId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(BillingProcessor.OWNED_FILE, Context.MODE_PRIVATE)
                .edit().putStringSet(BillingProcessor.OWNED_KEY, Collections.singleton(productId)).commit();
    }
}
