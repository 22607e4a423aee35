/*
 * A method-less holder of int fields that BitslicedMixingRound keeps across calls. CipherRoundTest
 * fills every declared field by reflection, so each field must remain an int.
 */
package com.google.android.gms.c;

/**
 * The shared state that BitslicedMixingRound updates in place: one int of bit slices for each
 * name that the round reads or writes.
 */
final class MixingState {
    /**
     * Some letters have no field, such as C, X and f. Each bit position of these ints is worked on
     * separately, per the test.
     */
    int A, B, D, E, F, G, H, I, J, K, L, M, N, O, P, Q;
    int R, S, T, U, V, W, Y, Z, a, b, c, d, e, g, h, i;
    int j, k, l, m, n, o, p, q, r, s, t, v, w, x, y, z;
    int aA, aB, aC, aD, aE, aF, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ;
    int aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag;
    int ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw;
    int ax, ay, az, bA, bB, bC, bD, bE, bG, bH, bI, bJ, bK, bL, bM, bN;
    int bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd;
    int be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bu;
    int bv, bw, bx, by, bz, cA, cB, cC, cD, cE, cF, cG, ca, cb, cc, cd;
    int ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct;
    int cu, cv, cw, cx, cy, cz;
}
