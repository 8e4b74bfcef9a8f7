package by.pellevan;

import android.util.Log;

/**
 * Writes to the Android log at the level named by its letter: "e", "w", "i", "d" or "v"; any other
 * letter logs at debug.
 */
public class SayKitLog {
	private SayKitLog() {
	}

	public static void Log(String level, String tag, String message) {
		int priority;
		switch (String.valueOf(level)) {
			case "e": priority = Log.ERROR; break;
			case "w": priority = Log.WARN; break;
			case "i": priority = Log.INFO; break;
			case "v": priority = Log.VERBOSE; break;
			default: priority = Log.DEBUG;
		}
		// A null message (an exception without one) is logged as "null" instead of throwing.
		Log.println(priority, tag, String.valueOf(message));
	}
}
