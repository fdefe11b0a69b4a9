package com.quadarix.aquamanskin.AdmobAds;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quadarix.aquamanskin.MyConstants;

/**
 * The large banner of the 3D view. Does nothing when MyConstants.SHOW_BANNER is false.
 */
public class LargeBanner {

    public static void AdmobBanner(final AdView adView, FrameLayout frameLayout) {
        if (MyConstants.SHOW_BANNER) {
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.LARGE_BANNER);
            frameLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
