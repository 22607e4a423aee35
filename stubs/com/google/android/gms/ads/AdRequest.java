package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (an ad service is not rebuilt here): it only carries the
 * test devices that the app names. Nothing is sent anywhere.
 */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Drops deviceId, unlike the real Builder, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
