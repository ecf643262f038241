/*
 * Routes a configured ad network name to the matching setup in baiduSDK, separately for banners
 * and interstitials.
 */
package com.example.user.storage;

import android.app.Activity;

public class sdkManager {

    public static void setBanner(String[] banner, Activity activity){
        // Only a one-element array naming "baiduSDK" does anything; other lengths or names are
        // silently ignored, and a null array throws NullPointerException.
        if (banner.length == 1) {
            switch (banner[0]) {
                case "baiduSDK":
                    baiduSDK.banner(activity);
                    break;
            }
        }
    }

    public static void setInterstitial(String[] interstitial, Activity activity){
        if (interstitial.length == 1) {
            switch (interstitial[0]) {
                case "baiduSDK":
                    baiduSDK.interstitial(activity);
                    break;
            }
        }
    }

}
