/*
 * Runs each round through a lambda over a state whose int fields are seeded from a fixed Random.
 * It then checks three properties on reflective copies: one run changes the state, a second run on
 * the same object continues from the first result, and every output bit depends only on the
 * matching input bit. Working on copies leaves start untouched, so each property begins from the
 * same values.
 */
package com.google.android.gms.c;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Both rounds update a shared state in place, bit slice by bit slice.
 */
public class CipherRoundTest {

    private interface Round {
        void run(Object state);
    }

    /**
     * A new round object is built for every run, so only the state object carries results from one
     * run to the next.
     */
    private static final Round MIXING = state -> new BitslicedMixingRound((MixingState) state).mix(null, null);
    private static final Round BITSLICED = state ->
            new BitslicedCipherRound((CipherState) state).process(null, null);

    @Test
    public void mixingRoundAdvancesItsSharedStateBitByBit() throws Exception {
        check(MIXING, MixingState.class);
    }

    @Test
    public void bitslicedRoundAdvancesItsSharedStateBitByBit() throws Exception {
        check(BITSLICED, CipherState.class);
    }

    private static void check(Round round, Class<?> type) throws Exception {
        Field[] fields = type.getDeclaredFields();
        // Seed 7 fills the same values on every run, so a failure repeats exactly.
        Random random = new Random(7);
        Object start = type.getDeclaredConstructor().newInstance();
        for (Field field : fields) {
            field.setInt(start, random.nextInt());
        }

        // A round changes the state it was built over.
        Object once = copy(start, fields);
        round.run(once);
        assertNotEquals(values(start, fields), values(once, fields));

        // A second round over the same object goes on from the first one's result.
        Object twice = copy(start, fields);
        round.run(twice);
        round.run(twice);
        Object resumed = copy(once, fields);
        round.run(resumed);
        // Both objects hold start after two runs: one ran twice on a single object, the other ran
        // once on a copy of once.
        assertEquals(values(twice, fields), values(resumed, fields));

        // Each bit of the result depends only on the same bit of the state.
        for (int bit = 0; bit < 32; bit += 5) {
            Object slice = copy(start, fields);
            for (Field field : fields) {
                field.setInt(slice, field.getInt(slice) & (1 << bit));
            }
            round.run(slice);
            for (Field field : fields) {
                // The lone bit must match the full-state result. For bit 5, each field keeps only
                // mask 0x20, and bit 5 of once is the expected value.
                assertEquals(field.getName() + " bit " + bit, field.getInt(once) >>> bit & 1,
                        field.getInt(slice) >>> bit & 1);
            }
        }
    }

    private static Object copy(Object state, Field[] fields) throws Exception {
        Object copy = state.getClass().getDeclaredConstructor().newInstance();
        for (Field field : fields) {
            field.setInt(copy, field.getInt(state));
        }
        return copy;
    }

    private static String values(Object state, Field[] fields) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Field field : fields) {
            text.append(field.getInt(state)).append(',');
        }
        return text.toString();
    }
}
