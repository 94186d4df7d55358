/*
 * Implements the IronSource LevelPlay interstitial callback interface. Each of the seven callbacks
 * it overrides does nothing, so load, show and click events are received but trigger no action.
 */
package com.drarelin.mathgames.free;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

class AdmobInterstitialListener implements LevelPlayInterstitialListener {

    public AdmobInterstitialListener() {
    }

    @Override   public void onAdClosed(AdInfo adInfo) { }
    @Override   public void onAdShowFailed(IronSourceError error, AdInfo adInfo) { }
    @Override   public void onAdClicked(AdInfo adInfo) { }
    @Override   public void onAdOpened(AdInfo adInfo) { }
    @Override   public void onAdShowSucceeded(AdInfo adInfo) { }
    @Override   public void onAdLoadFailed(IronSourceError error) { }
    @Override   public void onAdReady(AdInfo adInfo) { }
}
