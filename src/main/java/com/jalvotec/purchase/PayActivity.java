/*
 * Shows DialogInapp as a purchase prompt that the back key can't dismiss, and runs its own
 * BillingProcessor behind it. Closing the prompt and completing a purchase both finish this
 * activity and start RichGrannyChapter2 with no animation. Buy starts the one-time purchase of the
 * ConfigBill product, and a billing error only shows a toast, leaving the dialog shown.
 */
package com.jalvotec.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.grannyrichmod17.moneyversion.grannychapter2.newfreeversion.RichGrannyChapter2;

public class PayActivity extends Activity implements DialogInapp.Listener {
    DialogInapp dialog;
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onPurchaseHistoryRestored() {}
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                // Finishing before starting the next screen keeps this activity off the back
                // stack; any exception here is caught and dropped.
                finish();
                Intent viewExit = new Intent(PayActivity.this, RichGrannyChapter2.class);
                viewExit.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(viewExit);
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
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Billing is set up before the dialog appears, so bp exists by the time buy can be
        // clicked.
        initBilling();
        
        dialog = new DialogInapp(this);
        // A transparent window background leaves only the dialog's own images visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setListener(this);
        // With cancel turned off, the close button is the only way out of the prompt besides a
        // completed purchase.
        dialog.setCancelable(false);
        dialog.show();
    }
    
    @Override
    public void close() {
        finish();
        Intent viewExit = new Intent(this, RichGrannyChapter2.class);
        viewExit.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(viewExit);
    }
    
    @Override
    public void buy() {
        paymentIAP(ConfigBill.PRODUCT_ID_IAP);
    }
    
    private void initBilling() {
        bp = new BillingProcessor(this, ConfigBill.LICENSE_KEY, ConfigBill.MERCHANT_ID, billingHandler);
    }
    
    private void showToastMsg(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    //check pay
    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }
    
    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }
    
    //pay
    public void paymentIAP(String idIAP) {
        // Launches the purchase flow from this activity for the given product ID.
        bp.purchase(this, idIAP);
    }
    
    public void paymentSUB(String idSUB) {
        bp.subscribe(this, idSUB);
    }
}
