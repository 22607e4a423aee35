package com.obsavia.battery.life.estimation;

/**
 * Estimates usage time from the battery capacity.
 * 
 */
public final class BatteryUsage {

	/** The total seconds left . */
	private static int totalSeconds = 0;

	/** The minutes. */
	private static int minutes = 0;

	/** The minute seconds. */
	private static int minuteSeconds = 0;

	/** The battery capacity. */
	private static int batteryCapacity = 0;

	/**
	 * Gets the minutes.
	 * 
	 * @return the minutes
	 */
	public static int getMinutes() {
		// Also stores the result, which getRemainingSeconds depends on, so call this first.
		minutes = totalSeconds / 60;

		return minutes;
	}

	/**
	 * Sets the battery capacity.
	 * 
	 * @param foundBatteryCapacity
	 *            the new battery capacity
	 */
	public static void setBatteryCapacity(int foundBatteryCapacity) {
		batteryCapacity = foundBatteryCapacity;
	}

	/**
	 * Computes the total seconds for the given app type.
	 * 
	 * @param appNo
	 *            the app type
	 * @param batteryUseTime
	 *            the use time
	 */
	public static void computeTotalSeconds(int appNo, int batteryUseTime) {
		// Each app type divides the scaled time by its own rate. Case 6 leaves totalSeconds from
		// the previous call unchanged.
		switch (appNo) {
		case 1:

			totalSeconds = 0;
			break;
		case 2:
			// Example: capacity 2100 and use time 10 give 10 * 21 = 210, and 210 * 60 / 180 = 70
			// seconds.
			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 180.0);

			break;
		case 3:
			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 90.0);

			break;
		case 4:

			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 220.0);

			break;
		case 5:

			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 455.0);

			break;
		case 6:

			break;
		case 7:

			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 555.0);

			break;
		case 8:

			totalSeconds = (int) (scaledUseTime(batteryUseTime) * 60.0 / 415.0);

			break;
		case 9:

			totalSeconds = 0;

			break;
		case 10:

			totalSeconds = (int) scaledUseTime(batteryUseTime);

			break;
		default:
			totalSeconds = 0;
			break;

		}

	}

	/**
	 * Scales the use time by the battery capacity in whole hundreds (integer
	 * division).
	 * 
	 * @param batteryUseTime
	 *            the use time
	 * @return the scaled use time
	 */
	private static double scaledUseTime(int batteryUseTime) {
		// Integer division: capacity 2150 counts as 21, and anything below 100 gives 0.
		return (double) batteryUseTime * (batteryCapacity / 100);
	}

	/**
	 * Gets the remaining seconds.
	 * 
	 * @return the remaining seconds
	 */
	public static int getRemainingSeconds() {

		// Example: 70 total seconds with 1 minute leaves 10.
		minuteSeconds = minutes * 60;

		return totalSeconds - minuteSeconds;

	}

}
