// Stand-in for Baidu's ad SDK, which no registry serves: an ad loads a second after it is asked for
// when a network is connected, and shows as a plain full screen dialog.
package com.baidu.appx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BDInterstitialAd {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public BDInterstitialAd(Activity activity, String appKey, String adId) {
        this.activity = activity;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(() -> {
            if (activity.getSystemService(ConnectivityManager.class).getActiveNetwork() != null) {
                loaded = true;
                listener.onAdvertisementDataDidLoadSuccess();
            } else {
                listener.onAdvertisementDataDidLoadFailure();
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        TextView ad = new TextView(activity);
        ad.setText("Baidu ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(170, 40, 40));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdvertisementViewDidHide());
        dialog.show();
        listener.onAdvertisementViewDidShow();
    }

    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementViewDidHide();
    }
}
