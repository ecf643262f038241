// Stand-in for the game engine's event bridge: keeps the listeners the app hands over, for the engine to call.
package com.ssd.events;

public class Event {

    private static InterstitialAppListener interstitialAppListener;
    private static UnityAppListener unityAppListener;

    public static void setInterstitialAppListener(InterstitialAppListener listener) {
        interstitialAppListener = listener;
    }

    public static InterstitialAppListener getInterstitialAppListener() {
        return interstitialAppListener;
    }

    public static void setUnityAppListener(UnityAppListener listener) {
        unityAppListener = listener;
    }

    public static UnityAppListener getUnityAppListener() {
        return unityAppListener;
    }
}
