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
		Date curDate = new Date();
		String strTime = formatter.format(curDate);
		return strTime;
	}

	public static String getCurTimeFormat12() {
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
		Date curDate = new Date();
		String strTime = formatter.format(curDate);
		return strTime;
	}

	public static String getCurDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d");
		Date curDate = new Date();
		String strDate = formatter.format(curDate);
		return strDate;
	}

	public static String getTime() {
		String time = getCurTime();
		String[] dot = time.split(":");
		return dot[0] + ":" + dot[1];
	}

}
