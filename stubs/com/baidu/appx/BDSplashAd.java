// Stand-in for Baidu's ad SDK, which no registry serves: only the splash listener type, which nothing calls here.
package com.baidu.appx;

public class BDSplashAd {

    public interface SplashAdListener {
    }
}
