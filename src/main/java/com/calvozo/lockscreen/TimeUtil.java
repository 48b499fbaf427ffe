/*
 * Static helpers that format the current device time with SimpleDateFormat in the default locale
 * and time zone; the private constructor throws so the class is never instantiated.
 */
package com.calvozo.lockscreen;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class for time
 * 
 */
public final class TimeUtil {
	/**
	 * Private Constructor
	 * 
	 * @throws InstantiationException
	 */
	private TimeUtil() throws InstantiationException {
		throw new InstantiationException("This class is not for instantiation");
	}

	public static String getCurTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(new Date());
	}

	public static String getCurTimeFormat12() {
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
		return formatter.format(new Date());
	}

	public static String getCurDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d");
		return formatter.format(new Date());
	}

	public static String getTime() {
		// Drops the seconds from the 24-hour time, so "14:05:33" becomes "14:05".
		String[] parts = getCurTime().split(":");
		return parts[0] + ":" + parts[1];
	}

}
