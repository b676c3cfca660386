/*
 * Shows a full-screen asset image, waits about 1.1 seconds on a background thread, then routes the
 * user onward. If bp reports the ConfigBill product as purchased it opens RichGrannyChapter2,
 * otherwise PayActivity. Because it extends BaseActivity, super.onCreate creates bp before the
 * thread starts and before the check runs.
 */
package com.jalvotec.purchase;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.grannyrichmod17.moneyversion.grannychapter2.newfreeversion.RichGrannyChapter2;

public class SplashGame extends BaseActivity {
    private Thread mThread;
    Context mContext;
    LinearLayout screenMain;
    ImageView bgSplash;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initView(this);
        
        
        // The wait runs off the UI thread so the splash image can still be drawn meanwhile.
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Eleven sleeps of 100 ms: waited goes 0, 100, ..., 1000, then reaches 1100 and
                // ends the loop.
                int waited = 0;
                // Keep the splash screen up for about 1.1 seconds
                while (waited < 1100) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    waited += 100;
                }
                SplashGame.this.finish();
                nextActivity();
            }
        };
        mThread.start();
    }

    private void initView(Context context){
        try {
            screenMain = new LinearLayout(context);
            screenMain.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            
            bgSplash = new ImageView(context);
            bgSplash.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // If the asset can't be opened, the catch below skips setContentView and the splash
            // shows no image.
            bgSplash.setBackground(Drawable.createFromStream(getAssets().open("bin/Data/GI/levelI/splashI.png"), null));
            
            screenMain.addView(bgSplash);
    
            setContentView(screenMain);
        } catch (Exception e) {

        }
    }
    private void nextActivity() {
        try {
            if (checkPayIAP(ConfigBill.PRODUCT_ID_IAP)) {
                // Both branches finish the splash first, so the back key never returns to it.
                finish();
                Intent viewMain = new Intent(SplashGame.this, RichGrannyChapter2.class);
                viewMain.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(viewMain);
            } else {
                finish();
                Intent pay = new Intent(SplashGame.this, PayActivity.class);
                pay.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(pay);
            }
        } catch (Exception e) {
        }
    }
}
