package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.media.MediaPlayer;

import com.obsavia.battery.life.R;

/**
 * Plays the application notification sound.
 * 
 */
public final class NotificationSound {

	/** The player. */
	private static MediaPlayer player = null;

	/**
	 * Play notification.
	 * 
	 * @param context
	 *            the context
	 */
	public static void playNotification(Context context) {
		// Stops and releases the previous player first, so a sound still playing is cut off and
		// only one player holds resources.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}

		player = MediaPlayer.create(context, R.raw.app_notification);
		player.setLooping(false);
		player.start();
	}

}
