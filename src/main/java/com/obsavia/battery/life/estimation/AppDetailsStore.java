package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores app names in a file on external storage.
 */
public final class AppDetailsStore {
	
	/** The tag. */
	private static final String tag = null;

	/** The instance. */
	private static AppDetailsStore instance = new AppDetailsStore();

	/** The names. */
	private Set names = new HashSet<String>();

	/** The entries. */
	private List entries = new CopyOnWriteArrayList<String>();

	/** The contents. */
	private StringBuffer contents = new StringBuffer();

	/** The reader. */
	private BufferedReader reader = null;

	/** The writer. */
	private BufferedWriter writer = null;

	private static final String lineSeparator = System
			.getProperty("line.separator");

	/**
	 * Instantiates a new app details store.
	 */
	private AppDetailsStore() {

	}

	/**
	 * Gets the single instance of AppDetailsStore.
	 * 
	 * @return single instance of AppDetailsStore
	 */
	public static AppDetailsStore getInstance() {
		// Created eagerly, so every caller shares the same in-memory set of names.
		return instance;
	}

	/**
	 * Delete details file.
	 * 
	 * @param context
	 *            the context
	 */
	private static void deleteDetailsFile(Context context) {
		// getExternalFilesDir returns null when storage is unavailable; nothing is deleted then.
		File dir = context.getExternalFilesDir(null);
		if (dir != null) {
			File file = new File(dir, "appDetails.txt");
			file.delete();
		}
	}

	/**
	 * Read names.
	 * 
	 * @param context
	 *            the context
	 * @return the app names in this file
	 */
	public synchronized ArrayList readNames(Context context) {

		File file = null;
		File dir = context.getExternalFilesDir(null);

		try {
			if (dir != null) {
				file = new File(dir, "appDetails.txt");
			} else {
				Log.w(tag, "DIRECTORY is not available!");
			}

			if (file != null) {
				final BufferedInputStream inBuf = new BufferedInputStream(
						new FileInputStream(file), 16384);
				inBuf.mark(16384);
				reader = new BufferedReader(new InputStreamReader(inBuf));
				String line;
				while ((line = reader.readLine()) != null) {
					contents.append(line + lineSeparator);
					Log.e("Read", line);
					names.add(line);
				}
			} else {
				Log.w(tag, "File is not available!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return new ArrayList<String>(names);

	}

	/**
	 * Removes the name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public void removeName(Context context, String name) {
		// Rebuilds the file without the name: it snapshots the set, clears it, then adds each
		// other name back through addName. Each addName call rewrites the whole file. If only that
		// name was stored, the file stays deleted and the set empty.
		deleteDetailsFile(context);

		entries.clear();
		entries.addAll(names);
		names.clear();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			// The CopyOnWriteArrayList iterator walks a snapshot, so removing from entries here
			// does not throw.
			Object i = iterator.next();

			if (i.equals(name)) {

				entries.remove(i);
			} else {

				addName(context, i.toString());
			}

		}

	}

	/**
	 * Adds the name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public void addName(Context context, String name) {

		File file = new File(context.getExternalFilesDir(null),
				"appDetails.txt");
		file.mkdirs();

		// The file is deleted and rewritten in full, so it always holds exactly the current set.
		deleteDetailsFile(context);

		names.add(name);
		Iterator<String> iterator = names.iterator();

		// The writer is closed also when a write fails.
		try (OutputStreamWriter out = new OutputStreamWriter(
				new FileOutputStream(file))) {

			// One name per line, in HashSet order, which is unspecified.
			while (iterator.hasNext()) {

				out.write(iterator.next() + lineSeparator);

			}
			out.close();

			if (new File(context.getExternalFilesDir(null),
					"appDetails.txt").exists()) {
				Log.w("ExternalStorageFileCreation", "File Created");
			} else {
				Log.w("ExternalStorageFileCreation", "File Not Created");
			}

		} catch (IOException ex) {
			String msg = "Error writing " + file;
			Log.w("ExternalStorage", msg, ex);
		}
	}

}
