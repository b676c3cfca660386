/*
 * Splash and purchase-prompt activities extend this base, which builds a BillingProcessor in
 * onCreate and gives subclasses helpers to check and start one-time purchases and subscriptions.
 * The inline handler sets isPurchased when any purchase completes and shows a short toast on a
 * billing error. Every check and payment helper goes through bp, so they all need onCreate to have
 * run first.
 */
package com.jalvotec.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {
    /**
     * Billing callbacks for this activity: only a completed purchase and an error do anything.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onPurchaseHistoryRestored() {}
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                // Set for whatever productId completed, not only ConfigBill.PRODUCT_ID_IAP.
                isPurchased = true;
            } catch (Exception e) {}
        }
        @Override
        public void onBillingInitialized() {}
        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }
    };
    private BillingProcessor bp;
    protected Activity mActivity;
    protected boolean isPurchased = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Reset on each creation, so the flag reflects only purchases reported to this instance's
        // handler.
        isPurchased = false;
        initBilling();
    }
    private void initBilling() {
        bp = new BillingProcessor(this, ConfigBill.LICENSE_KEY, ConfigBill.MERCHANT_ID, billingHandler);
    }
    /**
     * Posting through runOnUiThread shows the toast on the UI thread whichever thread calls this.
     */
    private void showToastMsg(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //check pay
    public boolean checkPayIAP(String idIAP) {
        // Before onCreate has set bp, this throws NullPointerException.
        return bp.isPurchased(idIAP);
    }
    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }
    //pay
    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }
    public void paymentSUB(String idSUB) {
        bp.subscribe(mActivity, idSUB);
    }
    /**
     * Overloads Object.getClass(); returns null after printing the stack trace when no class has
     * that name.
     */
    public Class<?> getClass(String class_name) {
        Class<?> classType = null;
        try {
            classType = Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return classType;
    }
    public void upGradePremium() {
        paymentIAP(ConfigBill.PRODUCT_ID_IAP);
    }
}
