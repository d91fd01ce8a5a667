// Stand-in for the StartApp SDK's banner: with no ad server, a plain view that says it is an ad
// slot.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        // Shows fixed text only, where the SDK's banner loads and shows an ad.
        setText("Ad slot (StartApp stand-in)");
    }
}
