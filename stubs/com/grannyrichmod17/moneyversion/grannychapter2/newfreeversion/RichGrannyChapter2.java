// Stand-in for the game activity, whose game engine player is not rebuilt here: it does the game's
// part toward the ad module and no more, and shows an "Ad" and a "Video" button.
package com.grannyrichmod17.moneyversion.grannychapter2.newfreeversion;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import okhttp3.internal.ads.AdShow;

public class RichGrannyChapter2 extends Activity {
    public AdShow adShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adShow = new AdShow(this);

        LinearLayout screen = new LinearLayout(this);
        screen.addView(button("Ad", () -> adShow.showPad()));
        screen.addView(button("Video", () -> adShow.showVad()));
        setContentView(screen);
    }

    private Button button(String text, Runnable onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(view -> onClick.run());
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        adShow.onStartActivity();
    }

    @Override
    protected void onStop() {
        adShow.onStopActivity();
        super.onStop();
    }

    @Override
    protected void onPause() {
        adShow.onPauseActivity();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adShow.onResumeActivity();
    }

    @Override
    protected void onDestroy() {
        adShow.onDestroyActivity();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        adShow.onBackPressedActivity();
        super.onBackPressed();
    }
}
