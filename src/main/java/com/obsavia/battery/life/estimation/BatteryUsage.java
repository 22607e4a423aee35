package com.obsavia.battery.life.estimation;

/**
 * Estimates usage time from the battery capacity.
 * 
 */
public final class BatteryUsage {

	/** The total minutes left. */
	private static int totalMinutes = 0;

	/** The whole hours. */
	private static int hours = 0;

	/** The whole hours in minutes. */
	private static int hourMinutes = 0;

	/** The battery capacity. */
	private static int batteryCapacity = 0;

	/**
	 * Gets the whole hours.
	 * 
	 * @return the hours
	 */
	public static int getHours() {
		// Also stores the result, which getRemainingMinutes depends on, so call this first.
		hours = totalMinutes / 60;

		return hours;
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
	 * Computes the total minutes for the given app type.
	 * 
	 * @param appNo
	 *            the app type
	 * @param batteryUseTime
	 *            the use time
	 */
	public static void computeTotalMinutes(int appNo, int batteryUseTime) {
		// Each app type divides the scaled time by its own rate. Case 6 leaves totalMinutes from
		// the previous call unchanged.
		switch (appNo) {
		case 1:

			totalMinutes = 0;
			break;
		case 2:
			// Example: capacity 2100 and use time 10 give 10 * 21 = 210, and 210 * 60 / 180 = 70
			// minutes.
			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 180.0);

			break;
		case 3:
			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 90.0);

			break;
		case 4:

			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 220.0);

			break;
		case 5:

			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 455.0);

			break;
		case 6:

			break;
		case 7:

			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 555.0);

			break;
		case 8:

			totalMinutes = (int) (scaledUseTime(batteryUseTime) * 60.0 / 415.0);

			break;
		case 9:

			totalMinutes = 0;

			break;
		case 10:

			totalMinutes = (int) scaledUseTime(batteryUseTime);

			break;
		default:
			totalMinutes = 0;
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
	 * Gets the minutes left over the whole hours.
	 * 
	 * @return the remaining minutes
	 */
	public static int getRemainingMinutes() {

		// Example: 70 total minutes with 1 hour leaves 10.
		hourMinutes = hours * 60;

		return totalMinutes - hourMinutes;

	}

}
