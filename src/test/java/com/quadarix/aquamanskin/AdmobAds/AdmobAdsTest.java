package com.quadarix.aquamanskin.AdmobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {

    @Test
    public void downViewSkinCounterClearsACountOfZeroOrMoreAndStepsANegativeOneUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdmobAds.PutSharedPrefForAdmob(activity, 3);
        AdmobAds.DownViewSkinCounter(activity);
        assertTrue(activity.getSharedPreferences(
                activity.getPackageName() + "sharedAdmob.xml", 0).getAll().isEmpty());

        AdmobAds.PutSharedPrefForAdmob(activity, -2);
        AdmobAds.DownViewSkinCounter(activity);
        assertEquals(-1, AdmobAds.GetSharedPrefForAdmob(activity));
    }

    @Test
    public void showInterstitialAdsRequestsOneWhenNoneIsLoaded() {
        AdmobAds.interstitialAd = null;
        AdmobAds.ShowInterstitialAds(Robolectric.setupActivity(Activity.class));
        assertFalse(AdmobAds.interstitialAd.isLoaded());
    }

    @Test
    public void admobErrorCodeNamesEveryCode() {
        for (int i = 0; i < 5; i++) {
            assertTrue(AdmobAds.AdmobErrorCode(i).contains("Hata Kodu: " + i));
        }
    }
}
