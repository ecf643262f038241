/*
 * Puts Baidu ads into an Android activity: a banner pinned to the bottom of the content view, and
 * an interstitial held back by a 60-second cooldown. interstitial() loads the ad, starts the
 * cooldown and registers callbacks with Event, so app and scene events can ask for a show. Every
 * such request goes through showFullscreenAD, which shows only once the shared remaining-time
 * field has reached zero, unless the request is mandatory. When the cooldown ends, a random-delay
 * timer also tries a show, and closing the ad starts the next full cooldown. All state is static,
 * so calling interstitial() again replaces the ad object and registers new listeners.
 */
package com.example.user.storage;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.baidu.appx.BDSplashAd;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;
import com.ssd.events.InterstitialListener;
import com.ssd.events.UnityAppListener;

import java.util.Random;

public class baiduSDK {

    private static final String APP_KEY = "YOUR_BAIDU_APP_KEY";
    private static final String TAG = "Baidu:";
    private static final String STANDART_BANNER_ID = "YOUR_BAIDU_BANNER_ID";

        private static final String INTERSTITIAL_ID = "YOUR_BAIDU_INTERSTITIAL_ID";// Тут id
        /**
         * Cooldown between shows in milliseconds, and also the value the remaining-time field is
         * reset to after each show.
         */
        private static final int INTERSTITIAL_COOLDOWN = 60000;


    private static BDInterstitialAd sBdInterstitialAd;

    private static CountDownTimer sInterstitialCanShowTimer;
    private static CountDownTimer sInterstitialEventShowTimer;
    /**
     * Time left in the current cooldown. It starts at the full cooldown, onTick lowers it,
     * onFinish sets it to 0 and a show resets it. A restart begins from this value, so a cooldown
     * that was cut short resumes rather than starting over.
     */
    private static volatile long sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;

    private static double time = 0;



    public static void banner(Activity activity){
        Log.d(TAG, "banner");
        BDBannerAd bdBannerAd = new BDBannerAd(activity, APP_KEY, STANDART_BANNER_ID);
        bdBannerAd.setAdSize(1);
        // Logs every callback under the tag "baidu"; banner events trigger nothing else.
        bdBannerAd.setAdListener(new AdListener("baidu"));
        // Full width and its own height, anchored bottom-centre; addContentView lays the banner
        // over the existing content rather than replacing it.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        // add to content view
        activity.addContentView(bdBannerAd, adViewLayoutParams);

    }


    public static void interstitial(Activity activity){
        //--------------- Широкоформатная Interstitial ----------------
            sBdInterstitialAd = new BDInterstitialAd(activity, APP_KEY, INTERSTITIAL_ID);
            // The listener is attached before loadAd so that load results, including failures that
            // trigger a reload, are reported to it.
            sBdInterstitialAd.setAdListener(sInterstitialAdListenerBaidu);
            sBdInterstitialAd.loadAd();
            // On the first call this is the full 60000 ms, so only a mandatory request can show an
            // interstitial during the first minute.
            startInterstitialCanShowTimer(sInterstitialCanShowTimerMillisUntilFinished);

        //---------------- For all programs --------------------
        Event.setInterstitialAppListener(new InterstitialAppListener() {
            @Override
            public boolean isInterstitialLoaded() {
                return sBdInterstitialAd.isLoaded();
            }

            @Override
            public void showInterstitial() {
                showFullscreenAD(false);
            }

            @Override
            public void showInterstitialOnExit() {
                showFullscreenAD(false);
            }

            @Override
            public void showMandatoryInterstitial() {
                // Mandatory requests skip the cooldown check but still need an ad that has loaded.
                showFullscreenAD(true);
            }

            // The listener and block time passed in are ignored; the fixed cooldown applies
            // instead.
            @Override
            public void setInterstitialListener(InterstitialListener interstitialListener) {
            }

            @Override
            public void setInterstitialBlockTime(int blockTimeMillis) {
            }
        });

        Event.setUnityAppListener(new UnityAppListener() {
            @Override
            public void onNewScene() {
                showFullscreenAD(false);
            }

            @Override
            public void onPauseScene() {
                showFullscreenAD(false);
            }

            @Override
            public void onResumeScene() {
            }

            @Override
            public void onApplicationInactive() {
                showFullscreenAD(false);
            }
        });
    }




    private static BDInterstitialAd.InterstitialAdListener sInterstitialAdListenerBaidu = new BDInterstitialAd.InterstitialAdListener() {
        @Override
        public void onAdvertisementDataDidLoadSuccess() {
            Log.d(TAG, "Interstitial is loaded!");
        }
        @Override
        public void onAdvertisementViewDidShow() {
            Log.d(TAG, "Interstitial is show!");
        }

        @Override
        public void onAdvertisementDataDidLoadFailure() {
            Log.d(TAG, "Interstitial is fail loaded!");
            // Requests another ad at once on every failure, with no delay or attempt limit.
            sBdInterstitialAd.loadAd();
        }

        @Override
        public void onAdvertisementViewDidClick() {
            Log.d(TAG, "Interstitial is click!");
        }

        @Override
        public void onAdvertisementViewWillStartNewIntent() {
            Log.d(TAG, "Interstitial is StartNewIntent!");
        }

        @Override
        public void onAdvertisementViewDidHide() {
            Log.d(TAG, "Interstitial is close!");
            // Closing starts the next cooldown; showFullscreenAD already reset the remaining time,
            // so this runs the full 60000 ms.
            startInterstitialCanShowTimer(sInterstitialCanShowTimerMillisUntilFinished);
        }
    };

    private static void showFullscreenAD(boolean mandatory)
    {
        // Example: with 12000 ms still left, a normal request returns at once, while a mandatory
        // one goes on to the load check.
        if (sInterstitialCanShowTimerMillisUntilFinished <= 0 || mandatory)
        {

                if (sBdInterstitialAd.isLoaded())
                {
                    sBdInterstitialAd.showAd();
                    // Stops the cooldown so its ticks cannot overwrite the reset value below; the
                    // next cooldown starts only when the ad is closed.
                    stopInterstitialCanShowTimer();
                    sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
                }
                else
                {
                    // Nothing is shown now; the load only prepares an ad for a later request.
                    sBdInterstitialAd.loadAd();
                }

        }
    }

    private static void startInterstitialCanShowTimer(long millisInFuture)
    {
        time=0;
        // Skipped once the remaining time is 0, so a finished cooldown is never restarted until a
        // show resets the value.
        if (sInterstitialCanShowTimerMillisUntilFinished > 0)
        {
            // Cancels any running timer first so two timers never update the shared field at once.
            stopInterstitialCanShowTimer();
            // Ticks every 1000 ms; starting at 60000, the field steps down roughly 59000, 58000
            // and so on as ticks arrive.
            sInterstitialCanShowTimer = new CountDownTimer(millisInFuture, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    time++;
                        sInterstitialCanShowTimerMillisUntilFinished = millisUntilFinished;
                }

                @Override
                public void onFinish()
                {
                    Log.d(TAG, "InterstitialCanShow");
                    sInterstitialCanShowTimerMillisUntilFinished = 0;
                    sInterstitialCanShowTimer = null;
                    // The cooldown is over, so an automatic show attempt is scheduled; it succeeds
                    // only if an ad has loaded by then.
                    eventShowInterstitialTimer();
                }
            };
            sInterstitialCanShowTimer.start();
        }
    }
    private static void stopInterstitialCanShowTimer()
    {
        // Null before the first start and after onFinish; after cancel the reference is kept.
        if (sInterstitialCanShowTimer != null)
        {
            sInterstitialCanShowTimer.cancel();
        }
    }

    // Shows the interstitial after a random delay of 0 to 99 seconds
    private static void eventShowInterstitialTimer()
    {
        // Example: nextInt returns 37, giving a 37000 ms wait.
        long delayMillis = (new Random().nextInt(100)) * 1000;
        if (sInterstitialEventShowTimer != null)
        {
            sInterstitialEventShowTimer.cancel();
        }
        // The tick interval equals the whole delay, so only onFinish does any work; any earlier
        // pending timer was cancelled above, so just one waits at a time.
        sInterstitialEventShowTimer = new CountDownTimer(delayMillis, delayMillis)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                // Non-mandatory, but the cooldown is 0 here unless a show happened meanwhile,
                // which resets it and makes this attempt return without showing.
                showFullscreenAD(false);
            }
        };
        sInterstitialEventShowTimer.start();
    }



    /**
     * Logs each banner, interstitial or splash callback under the given tag and takes no other
     * action; in this class it is attached only to the banner.
     */
    private static class AdListener implements BDBannerAd.BannerAdListener, BDInterstitialAd.InterstitialAdListener, BDSplashAd.SplashAdListener {

        private String stringTag;

        public AdListener(String stringTag) {
            this.stringTag = stringTag;
        }


        @Override
        public void onAdvertisementDataDidLoadFailure() {
            Log.d(stringTag, "    ad did load failure");
        }

        @Override
        public void onAdvertisementDataDidLoadSuccess() {
            Log.d(stringTag, "    ad did load success");

        }

        @Override
        public void onAdvertisementViewDidClick() {
            Log.d(stringTag, "    ad view did click");

        }

        @Override
        public void onAdvertisementViewDidShow() {
            Log.d(stringTag, "    ad view did show");
        }

        @Override
        public void onAdvertisementViewWillStartNewIntent() {
            Log.d(stringTag, "    ad view will new intent");
        }

        @Override
        public void onAdvertisementViewDidHide() {
            Log.d(stringTag, "    ad view did hide");
        }

    }
}
