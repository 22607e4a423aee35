package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (an ad service is not rebuilt here): a plain empty
 * View that layouts can hold. loadAd loads and shows nothing.
 */
public class AdView extends View {
    /**
     * Extends View here; the real AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
