/*
 * Builds the app's one screen, then has sdkManager set up a banner and an interstitial, each given
 * a list holding only baiduSDK.
 */
package com.example.user.storage;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkManager.setBanner(new String[]{"baiduSDK"}, this);
        sdkManager.setInterstitial(new String[]{"baiduSDK"}, this);
    }
}
