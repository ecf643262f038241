// Stand-in for Baidu's ad SDK, which no registry serves: a plain bar that answers as if a banner had loaded.
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BDBannerAd extends TextView {

    private BannerAdListener listener;

    public BDBannerAd(Activity activity, String appKey, String adId) {
        super(activity);
        setText("Baidu banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(33, 66, 170));
    }

    // The stand-in has one size only.
    public void setAdSize(int size) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            listener.onAdvertisementDataDidLoadSuccess();
            listener.onAdvertisementViewDidShow();
        });
    }

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidShow();
    }
}
