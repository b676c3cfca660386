/*
 * Builds a full-screen, title-less purchase prompt in code from asset images and reports the
 * user's choice to a Listener. The root layout holds a background layer with the picture and a
 * top-right close button, plus a buy layer on top with a button at the bottom centre. Close
 * dismisses the dialog and then tells the listener; buy only tells the listener and leaves the
 * dialog shown. Sizes are given in dp and turned into pixels by size().
 */
package com.jalvotec.purchase;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DialogInapp extends Dialog {
    Context context;
    RelativeLayout relativeLayoutRoot;
    RelativeLayout rlBackground;
    RelativeLayout rlBuy;
    ImageView btnBuy;
    ImageView btnClose;
    /**
     * May stay null; a click then only dismisses (close) or does nothing (buy).
     */
    Listener listener;
    
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    public DialogInapp(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // A window feature has to be requested before content is added, so this comes before
        // initViewDialog calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }
    
    private void initViewDialog(Context context) {
        try {
            relativeLayoutRoot = new RelativeLayout(context);
            relativeLayoutRoot.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            
            
            rlBackground = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRlBackground = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            paramsRlBackground.setMargins(0, 0, 0, 0);
            rlBackground.setLayoutParams(paramsRlBackground);
            relativeLayoutRoot.addView(rlBackground);
            
            rlBuy = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRlBuy = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            // The 10 dp bottom margin lifts the buy button, which is pinned to this layer's
            // bottom, off the dialog's lower edge.
            paramsRlBuy.setMargins(0, 0, 0, size(10));
            rlBuy.setLayoutParams(paramsRlBuy);
            relativeLayoutRoot.addView(rlBuy);
            
            
            ImageView imageviewBG = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewBG = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            paramsimageviewBG.addRule(RelativeLayout.CENTER_IN_PARENT);
            // If any asset fails to open, the catch below skips every later step, including
            // setContentView, so the dialog shows no content.
            imageviewBG.setBackground(Drawable.createFromStream(context.getAssets().open("bin/Data/GI/levelI/bgdialog.png"), null));
            imageviewBG.setLayoutParams(paramsimageviewBG);
            rlBackground.addView(imageviewBG);
            
            
            
            btnBuy = new ImageView(context);
            // The buy button is 180 by 37 dp, converted to pixels for the current screen.
            RelativeLayout.LayoutParams paramsBtnBuy = new RelativeLayout.LayoutParams(size(180), size(37));
            Drawable drawbgbtnBuy = Drawable.createFromStream(context.getAssets().open("bin/Data/GI/levelI/btn_click_to_pay.png"), null);
            paramsBtnBuy.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsBtnBuy.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnBuy.setBackground(drawbgbtnBuy);
            btnBuy.setLayoutParams(paramsBtnBuy);
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBuy();
                }
            });
            rlBuy.addView(btnBuy);
            
            
            btnClose = new ImageView(context);
            RelativeLayout.LayoutParams paramsBtnClose = new RelativeLayout.LayoutParams(size(25), size(25));
            Drawable drawbgbtnClose = Drawable.createFromStream(context.getAssets().open("bin/Data/GI/levelI/btnClose.png"), null);
            paramsBtnClose.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            paramsBtnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnClose.setBackground(drawbgbtnClose);
            btnClose.setLayoutParams(paramsBtnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickClose();
                }
            });
            rlBackground.addView(btnClose);
            
            
            
            setContentView(relativeLayoutRoot);
            
        } catch (Exception e) {}
    }
    
    
    /**
     * Converts dp to pixels with the display density and rounds; at density 1.5, size(37) is 55.5,
     * which rounds to 56 pixels, and at 2.0 size(10) is 20.
     */
    private int size(int i) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics()));
    }
    
    private void clickClose() {
        // Dismissing first means the dialog closes even when no listener is set.
        this.dismiss();
        if (listener != null) {
            listener.close();
        }
    }
    
    private void clickBuy() {
        // The dialog stays open, so the prompt is still there if the purchase fails or is
        // abandoned.
        if (listener != null) {
            listener.buy();
        }
    }
    
    public interface Listener {
        
        public void close();
        
        public void buy();
    }
    
}
