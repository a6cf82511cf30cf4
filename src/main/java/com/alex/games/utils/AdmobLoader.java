/*
 * Wraps one banner AdView and one InterstitialAd behind the AdsLoader interface, with ad unit keys
 * applied through setters only when they are non-empty. The interstitial can be loaded in two
 * modes: loadInterestetial attaches a listener that shows the ad as soon as it loads, while
 * loadOnlyInterestetial removes that listener so the ad just waits. showInterestetial shows the
 * current ad and then starts a silent preload for next time. The exit dialog path shows a
 * confirmation dialog and the interstitial together.
 */
package com.alex.games.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobLoader implements AdsLoader {
    Context mContext;
    String mBannerKey;
    String mInterstetialKey;
    AdView adView ;
    private InterstitialAd interstitial;

    /**
     * Shows the interstitial the moment a load completes; any Exception or Error thrown by show is
     * caught and dropped so an ad problem cannot reach the caller.
     */
    AdListener interstetialListener  = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                interstitial.show();
            } catch (Exception | Error e) {

            }
        }
    };
    public AdmobLoader(AdView adView ,  Context context) {
        this.mContext = context;
        this.adView = adView;
        // Built here so every other method can use it without null checks; its unit id is supplied
        // later through setInterstetialKey.
        interstitial = new InterstitialAd(mContext);
    }

    public void loadInterestetial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(interstetialListener);
    }

    /**
     * This preloads silently: the listener that loadInterestetial attaches is taken off first.
     */
    public void loadOnlyInterestetial() {
        interstitial.setAdListener(null);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }



    public void setInterstetialKey(final String key) {
        this.mInterstetialKey = key;
        // A null or empty key leaves the earlier unit id in place, though the field still records
        // the new value.
        if (key!=null && !"".equals(key))
        {
            interstitial.setAdUnitId(key);
        }
    }

    public void setBannerKey( final String key) {
        mBannerKey = key;
        if (key!=null && !"".equals(key))
        {
            adView.setAdUnitId(mBannerKey);
        }

    }

    public void setBannerSize(AdSize adSize)
    {
        // adView may be null, in which case sizing and banner loading are skipped.
        if (adView!=null)
        {
            adView.setAdSize(adSize);
        }

    }

    public void loadBanner() {
        if (adView!=null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    public void showInterestetial() {
        interstitial.show();
        // After showing, the next ad is preloaded with the listener cleared, so it waits for the
        // next showInterestetial instead of appearing on load.
        loadOnlyInterestetial();

    }

    public  void showExitDialogWInterestetial(final Activity activity){
        new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Dialog))
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        activity.finish();

                    }
                }).setNegativeButton("Cancel", null).show();
        // The interstitial is shown as soon as the dialog opens, not on Yes; only Yes finishes the
        // activity, and Cancel just dismisses the dialog.
        showInterestetial();



    }


}
