/*
 * Splash screen that waits two seconds on a background thread, then opens MainActivity and closes
 * itself. It also starts loading the shared interstitial.
 */
package com.quadarix.aquamanskin.UserInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.quadarix.aquamanskin.AdmobAds.AdmobAds;
import com.quadarix.aquamanskin.R;

public class SplasScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Started here so the ad can load during the splash delay.
        AdmobAds.AdmobInterstitialRequest(this);

        //FULL SCREEN NO ACTION BAR
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splas_screen);

        final Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                    // Not when the user has left the splash meanwhile, as back finishes it.
                    if (!SplasScreen.this.isFinishing()) {
                        SplasScreen.this.startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the wait completed or was interrupted, so the splash does not
                    // stay in the back stack.
                    SplasScreen.this.finish();
                }
            }
        };
        timer.start();
    }
}
