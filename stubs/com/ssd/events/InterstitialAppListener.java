// Stand-in for the game engine's event bridge: what the engine asks of the interstitial.
package com.ssd.events;

public interface InterstitialAppListener {
    boolean isInterstitialLoaded();

    void showInterstitial();

    void showInterstitialOnExit();

    void showMandatoryInterstitial();

    void setInterstitialListener(InterstitialListener interstitialListener);

    void setInterstitialBlockTime(int blockTimeMillis);
}
