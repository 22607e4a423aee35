/*
 * CipherRoundTest calls mix with null input and output arrays.
 */
package com.google.android.gms.c;

/**
 * One round over a shared state; BitslicedMixingRound implements it.
 */
interface MixingRound {
    void mix(byte[] input, byte[] output);
}
