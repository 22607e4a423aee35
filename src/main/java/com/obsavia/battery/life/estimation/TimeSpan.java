package com.obsavia.battery.life.estimation;

/**
 *
 * Measures units of time
 *
 */
public final class TimeSpan {

    /**
     * Plain holder with no checks; DisableCountdown keeps hours below 24 once days is set.
     */
    public int days;
    public int hours;
    public int minutes;
}
