/*
 * Stand-in for the ad SDK's banner, which is not served here: an empty view that fetches no ad and
 * answers every load as received.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private AbstractBannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        if (mListener != null) {
            mListener.onADReceiv();
        }
    }

    public void destroy() {
        mListener = null;
    }
}
