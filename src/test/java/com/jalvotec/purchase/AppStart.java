/*
 * Launches the app from its manifest launcher activity, then starts each activity the current one
 * starts, until a screen starts nothing within the two-second wait of AppRun.nextStarted. The last
 * screen is then drawn into a bitmap and written as a PNG under target. draw lays out and paints
 * the window's decor view at the display size; if a dialog is showing, it dims that picture and
 * paints the dialog centred on top.
 */
package com.jalvotec.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start, as a phone would run it: see README.md. Not part of the plain test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Sends the app's Log output to the console, so each step of the run can be followed
        // there.
        ShadowLog.stream = System.out;
        Activity screen = AppRun.launch();
        System.out.println("started " + screen.getClass().getName());
        // Each pass adopts the activity the current screen started; a null from nextStarted means
        // the last screen started nothing, which ends the chain.
        for (Intent next = AppRun.nextStarted(screen); next != null; next = AppRun.nextStarted(screen)) {
            screen = AppRun.start(next);
            System.out.println("started " + screen.getClass().getName());
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    private static Bitmap draw(Activity screen) {
        View window = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The decor view is measured and laid out at exactly the display size, so it fills the
        // bitmap it is drawn into.
        layOut(window, width, height, View.MeasureSpec.EXACTLY);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Alpha 128 of 255 gives a half-transparent black layer that dims the screen behind
            // the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View dialogView = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog keep its own size, capped at the screen.
            layOut(dialogView, width, height, View.MeasureSpec.AT_MOST);
            // Centres the dialog: a 1080-pixel-wide screen and an 800-pixel dialog shift it right
            // by (1080 - 800) / 2 = 140.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Lays the view out at the origin with its measured size; any offset is applied to the canvas
     * by the caller.
     */
    private static void layOut(View view, int width, int height, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
