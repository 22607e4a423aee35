package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the cross-promotion service's set-up calls (an ad service is not rebuilt here):
 * both do nothing.
 */
public final class e_2 {
    private e_2() {
    }

    public static void a(Context context) {
    }

    public static void a() {
    }
}
