package com.appbrain.a;

import com.appbrain.d_2;

/**
 * Stand-in for the cross-promotion service's entry point (an ad service is not rebuilt here): it
 * hands out one d_2 that shows nothing.
 */
public final class an {
    private static final d_2 instance = new d_2();

    private an() {
    }

    public static d_2 a() {
        return instance;
    }
}
