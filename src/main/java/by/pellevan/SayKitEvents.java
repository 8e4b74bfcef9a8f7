package by.pellevan;

/**
 * Records analytics events: each one is written to the log through SayKitLog.
 */
public class SayKitEvents {
	private SayKitEvents() {
	}

	public static void track(String event, int param1, int param2, String extra, String extra2) {
		SayKitLog.Log("i", "SayKitEvents", event + " " + param1 + " " + param2 + " " + extra + " " + extra2);
	}
}
