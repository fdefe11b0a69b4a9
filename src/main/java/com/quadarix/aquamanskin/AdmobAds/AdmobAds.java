/*
 * Shows AdMob banner and interstitial ads, and keeps a counter in shared preferences that decides
 * when an interstitial is shown. AdmobInterstitialRequest loads an interstitial into the static
 * interstitialAd field, which all callers share. DownViewSkinCounter and ShowInterstitialAds later
 * show that ad, but only if it has finished loading. After a close or a click, the interstitial
 * listener loads a replacement, so a fresh ad is pending for the next show. Failed loads of either
 * ad kind are logged through AdmobErrorCode.
 */
package com.quadarix.aquamanskin.AdmobAds;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quadarix.aquamanskin.MyConstants;

public class AdmobAds {
    /**
     * Shared by every activity. Each AdmobInterstitialRequest call replaces it with a new ad, and
     * it stays null until the first request made while SHOW_INTERSTITIAL is true.
     */
    public static InterstitialAd interstitialAd;
    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";
    /**
     * Holds the last counter value read and written back. It is updated only in the counting
     * branch of DownViewSkinCounter.
     */
    public static int adCounter=0;

    /**
     * Does nothing unless MyConstants.SHOW_BANNER is set. The unit id and size are set before
     * loadAd, since loading needs both. The listener only logs failures and otherwise defers to
     * AdListener.
     */
    public static void AdmobBanner(final AdView adView, FrameLayout frameLayout){

        if (MyConstants.SHOW_BANNER){

            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            frameLayout.addView(adView);
            AdRequest admobAdRequest = new AdRequest.Builder().build();
            adView.loadAd(admobAdRequest);

            adView.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Logs a readable message for the failure code.
                    Log.d("BANNER_FAIL_ADMOB",AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    /**
     * Does nothing unless MyConstants.SHOW_INTERSTITIAL is set. Otherwise it creates an
     * InterstitialAd bound to the given activity, starts loading it and stores it in
     * interstitialAd, replacing any earlier ad.
     */
    public static void AdmobInterstitialRequest(final Activity activity) {

        if (MyConstants.SHOW_INTERSTITIAL){

            interstitialAd=new InterstitialAd(activity);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest= new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // Requests again with the same activity, so the ad just shown is replaced by a
                    // newly loading one.
                    AdmobInterstitialRequest(activity);
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    Log.d("INTERSTITIAL_FAIL_ADMOB",AdmobErrorCode(error));
                    super.onAdFailedToLoad(error);
                }

                @Override
                public void onAdClicked() {
                    AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
   }

    /**
     * Stores the counter under KEY_INT in a private file named from the package name, the same
     * file the getter and clear method use. commit writes synchronously, and its result is not
     * checked.
     */
    public static void PutSharedPrefForAdmob(Activity activity, int value){
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences = activity.getSharedPreferences(
                activity.getPackageName() + "sharedAdmob.xml", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(KEY_INT,value);
        editor.commit();
    }

    /**
     * Returns 0 when the key does not exist yet, as on first run or after ClearSharedPrefForAdmob.
     */
    public static int GetSharedPrefForAdmob(Activity activity){
        return activity.getSharedPreferences(
                activity.getPackageName() + "sharedAdmob.xml", Activity.MODE_PRIVATE)
                .getInt(KEY_INT,0);
    }

    public static void ClearSharedPrefForAdmob(Activity activity){
        SharedPreferences sharedPreferences ;
        SharedPreferences.Editor editor;
        sharedPreferences = activity.getSharedPreferences(
                activity.getPackageName() + "sharedAdmob.xml", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Removes every key in this preferences file, not only KEY_INT.
        editor.clear();
        editor.commit();
    }

    /**
     * Called each time a skin screen opens. A stored value of 0 or more, including the default 0,
     * clears the store and shows the interstitial only if it is loaded. The counting branch runs
     * only for a negative stored value: for example, -3 is read, raised to -2 and written back.
     */
    public static void DownViewSkinCounter(Activity activity){

        if (GetSharedPrefForAdmob(activity) >= 0){
            ClearSharedPrefForAdmob(activity);

            if (interstitialAd != null && interstitialAd.isLoaded()){
                interstitialAd.show();
            }else if (MyConstants.SHOW_INTERSTITIAL){
            }
        }else {
            adCounter = GetSharedPrefForAdmob(activity);
            adCounter++;
            PutSharedPrefForAdmob(activity,adCounter);
        }
    }

    /**
     * If no ad exists or it is still loading, this starts a new request and shows nothing on this
     * call.
     */
    public static void ShowInterstitialAds(Activity activity){
        if (interstitialAd == null || !interstitialAd.isLoaded()){
            AdmobInterstitialRequest(activity);
        }else {
            interstitialAd.show();
        }
    }

    /**
     * Maps AdMob error codes 0 to 3 to a message; any other code gets a message with its number.
     */
    public static String AdmobErrorCode(int i){
        String error = "Reklam gösterilemiyor. \n Hata Kodu: " + i;
        switch (i){
            case 0:
                error = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            case 1:
                error = "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case 2:
                error = "Ağ bağlantısı olmadığı için reklam gösterilemiyor. " +
                        "\n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case 3:
                error = "Admob şuanda size reklam veremiyor. " +
                        "\n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
        }
        return error;
    }

}
