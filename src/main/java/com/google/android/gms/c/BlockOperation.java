/*
 * A one-method contract; CipherRoundTest calls process with both arrays null.
 */
package com.google.android.gms.c;

/**
 * One block step over a shared state; BitslicedCipherRound implements it.
 */
interface BlockOperation {
    void process(byte[] state, byte[] offset);
}
