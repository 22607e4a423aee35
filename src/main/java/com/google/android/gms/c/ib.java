package com.google.android.gms.c;

/**
 * One round over a shared state; im implements it.
 */
interface ib {
    void a(byte[] input, byte[] output);
}
