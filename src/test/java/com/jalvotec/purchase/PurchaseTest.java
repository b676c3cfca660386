/*
 * Robolectric tests of the paywall: where launch leads, the pay screen's dialog, its buy and close
 * buttons, and the billing calls that the splash and pay activities expose. Ownership is set with
 * AppRun.own, which writes the product id into the preferences that BillingProcessor reads.
 * BillingProcessor posts its results to the main looper, so each purchase is followed by idle()
 * before the toast, finish or started activity is checked.
 */
package com.jalvotec.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.grannyrichmod17.moneyversion.grannychapter2.newfreeversion.RichGrannyChapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The game activity's class name, compared with the component of the intents the app starts.
     */
    private static final String GAME = RichGrannyChapter2.class.getName();

    /**
     * Gives the class name of the activity the launcher screen starts within two seconds, or null
     * if it starts none.
     */
    private static String startedAfterSplash() throws Exception {
        Intent next = AppRun.nextStarted(AppRun.launch());
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Expects nothing owned, so the launcher screen starts PayActivity; if it started the game
     * instead, assigning the result to PayActivity would throw ClassCastException.
     */
    private static PayActivity payScreen() throws Exception {
        return AppRun.start(AppRun.nextStarted(AppRun.launch()));
    }

    /**
     * Runs the tasks posted to the main looper, which is where billing results arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchGoesToPayScreenUnpaid() throws Exception {
        assertEquals(PayActivity.class.getName(), startedAfterSplash());
    }

    @Test
    public void launchGoesToGameWhenOwned() throws Exception {
        // Ownership is written before launch, so the launcher screen finds it when it decides
        // where to go.
        AppRun.own(ConfigBill.PRODUCT_ID_IAP);
        assertEquals(GAME, startedAfterSplash());
    }

    @Test
    public void payScreenShowsDialogThatBackDoesNotCancel() throws Exception {
        payScreen();
        DialogInapp dialog = (DialogInapp) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.btnBuy.getBackground());
        assertNotNull(dialog.btnClose.getBackground());
        // The dialog is still showing after back, so back does not cancel it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closeDismissesAndStartsGame() throws Exception {
        PayActivity pay = payScreen();
        DialogInapp dialog = (DialogInapp) ShadowDialog.getLatestDialog();
        dialog.btnClose.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
        assertEquals(GAME, shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyUnpaidShowsBuyErrorAndStays() throws Exception {
        PayActivity pay = payScreen();
        ((DialogInapp) ShadowDialog.getLatestDialog()).btnBuy.performClick();
        // The billing error is only posted by purchase; idling delivers it, and only then is the
        // toast shown.
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void buyOwnedProductStartsGame() throws Exception {
        PayActivity pay = payScreen();
        // Owned only after the pay screen is up: purchase reads ownership at the moment of the
        // click, so it posts onProductPurchased instead of a billing error.
        AppRun.own(ConfigBill.PRODUCT_ID_IAP);
        ((DialogInapp) ShadowDialog.getLatestDialog()).btnBuy.performClick();
        idle();
        assertTrue(pay.isFinishing());
        assertEquals(GAME, shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baseActivityBillingCalls() throws Exception {
        // The launcher activity is a SplashGame, so the billing calls can be made on it directly.
        SplashGame splash = (SplashGame) AppRun.launch();
        String sub = "sub.monthly";
        assertFalse(splash.checkPayIAP(ConfigBill.PRODUCT_ID_IAP));
        assertFalse(splash.checkPaySUB(sub));

        splash.upGradePremium();
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the next assertion cannot pass on the toast that upGradePremium
        // left.
        ShadowToast.reset();
        splash.paymentSUB(sub);
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isPurchased);

        // own replaces the whole owned set with this single id.
        AppRun.own(sub);
        assertTrue(splash.checkPaySUB(sub));
        splash.paymentSUB(sub);
        idle();
        assertTrue(splash.isPurchased);

        // getClass resolves an activity class from its name and gives null for a name that has no
        // class.
        assertEquals(PayActivity.class, splash.getClass(PayActivity.class.getName()));
        assertNull(splash.getClass("com.jalvotec.purchase.NoSuchActivity"));
    }

    @Test
    public void payActivityBillingCalls() throws Exception {
        PayActivity pay = payScreen();
        String sub = "sub.monthly";
        assertFalse(pay.checkPaySUB(sub));
        pay.paymentSUB(sub);
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        AppRun.own(sub);
        assertTrue(pay.checkPaySUB(sub));
        // own wrote a set holding only sub, so the one-time product reads as not bought.
        assertFalse(pay.checkPayIAP(ConfigBill.PRODUCT_ID_IAP));
        pay.paymentSUB(sub);
        idle();
        assertTrue(pay.isFinishing());
        assertEquals(GAME, shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
