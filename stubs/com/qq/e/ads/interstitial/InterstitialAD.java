/*
 * Stand-in for the ad SDK's interstitial, which is not served here: it fetches no ad, answers every
 * load as received and shows nothing.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAD {

    private AbstractInterstitialADListener mListener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        if (mListener != null) {
            mListener.onADReceive();
        }
    }

    public void show() {
        Log.i("InterstitialAD", "stand-in: no ad to show");
    }
}
