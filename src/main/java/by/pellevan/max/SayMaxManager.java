package by.pellevan.max;

import java.util.List;

import by.pellevan.SayKitUtil;

/**
 * MAX settings the game sets: the networks switched off (see SayKitUtil.isAdapterEnabled).
 */
public class SayMaxManager {
	public static List<SayKitUtil.DisableNetworks> disableNetworksList;

	private SayMaxManager() {
	}
}
