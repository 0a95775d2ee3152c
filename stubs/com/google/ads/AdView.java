/*
 * Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt here): an empty view that
 * a layout can hold. It fetches and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
