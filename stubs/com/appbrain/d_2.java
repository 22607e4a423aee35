package com.appbrain;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion service's offer screens (an ad service is not rebuilt here):
 * b is the exit offer, c the more-apps list; neither shows anything.
 */
public class d_2 {
    public void b(Activity activity) {
    }

    public void c(Activity activity) {
    }
}
