// Stand-in for Facebook's Audience Network banner, which no registry serves: a plain view of the
// banner's height that shows where the ad stands once it is loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(160, 190, 250));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        setText("Facebook banner " + placementId);
    }

    public void destroy() {
    }
}
