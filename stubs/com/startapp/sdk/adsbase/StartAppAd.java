// Stand-in for the StartApp SDK's interstitial ad, which no registry here serves and whose ad
// server can't be reached: there is never an ad to show, so each call has nothing to do.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Empty here, where the SDK's version can show an ad as the user backs out.
     */
    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
