package com.obsavia.battery.life.estimation;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Holds the name, label and icon of an application.
 * 
 */
public final class AppInfo {

	public String label;
	public String packageName;
	/**
	 * Plain state flags with no logic in this class; the constructor sets the same values as the
	 * initializers.
	 */
	public boolean checked = false;
	private boolean initialized = false;
	private boolean ready = false;
	public boolean hidden = false;
	public Drawable icon = null;
	private ApplicationInfo applicationInfo;

	public AppInfo() {
		checked = false;
		initialized = false;
		ready = false;
	}

	/**
	 * Returns null when the package is not found; the stack trace is printed and no exception
	 * reaches the caller.
	 */
	private static Drawable getIconDrawable(Activity activity, String packageName) {
		Drawable drawable = null;
		try {
			drawable = activity.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		return drawable;
	}
	
	/**
	 * Side effect: stores the looked-up ApplicationInfo in the field before reading its label. A
	 * package that is not installed gets its package name as the label.
	 */
	private String getLabelText(Activity activity, String packageName) {
		try {
			applicationInfo = activity.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			return packageName;
		}
		return (String) activity.getPackageManager().getApplicationLabel(applicationInfo);
	}
	
	public final void fetchLabel(Activity activity, String packageName) {
		this.label = getLabelText(activity, packageName);
	}
	
	public final void fetchIcon(Activity activity, String packageName) {
		this.icon = getIconDrawable(activity, packageName);
	}

}
