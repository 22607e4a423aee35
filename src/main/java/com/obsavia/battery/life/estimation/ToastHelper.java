package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavia.battery.life.R;

/**
 * Eases the display of toast notifications.
 * <p>
 * Create and use it through the show method, which returns this instance. This
 * is some sort of a builder class for toasts.
 * 
 */
public final class ToastHelper {

	private static LayoutInflater inflater;
	private static ToastHelper instance = new ToastHelper();

	private ToastHelper() {
	}

	/**
	 * Reassigned on each call, so it always refers to the most recent toast's text view.
	 */
	static TextView messageView;

	/**
	 * Inflates a new view on every call; the returned shared instance holds no per-toast state.
	 */
	public static ToastHelper show(final Context context, final String message) {

		inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(
				R.layout.toast_layout, null);

		messageView = (TextView) view.findViewById(R.id.text);
		messageView.setText(message);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
		return instance;
	}

}
