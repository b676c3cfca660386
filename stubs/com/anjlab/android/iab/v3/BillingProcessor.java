// Stand-in for the in-app billing library's BillingProcessor: no store is reached. It reads the
// owned ids from a preferences file of its own, which it never writes, so it answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingProcessor {
    /** The preferences file and key that hold the owned product ids. */
    public static final String OWNED_FILE = "billing_stand_in";
    public static final String OWNED_KEY = "owned";
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final SharedPreferences owned;
    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.owned = context.getSharedPreferences(OWNED_FILE, Context.MODE_PRIVATE);
        this.handler = handler;
        mainHandler.post(handler::onBillingInitialized);
    }

    public boolean isPurchased(String productId) {
        return owned.getStringSet(OWNED_KEY, Collections.emptySet()).contains(productId);
    }

    public boolean isSubscribed(String productId) {
        return isPurchased(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        if (isPurchased(productId)) {
            mainHandler.post(() -> handler.onProductPurchased(productId, new TransactionDetails()));
        } else {
            mainHandler.post(() -> handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null));
        }
        return true;
    }

    public boolean subscribe(Activity activity, String productId) {
        return purchase(activity, productId);
    }
}
