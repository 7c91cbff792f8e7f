/*
 * Static flags record that the transformer was constructed and which of seven patches took effect;
 * wereAllCalled needs all seven set.
 */
package com.github.norlator.gender.coremod;

public class CoreWatcher {

	private static boolean coreWasStarted = false;
	public static boolean n1, n2, n3, n4, n5, n6, n7 = false;

	public static void recordCoreWasCalled() {
		coreWasStarted = true;
	}

	public static boolean wasCoreCalled() {
		return coreWasStarted;
	}

	public static boolean wereAllCalled() {
		return (n1 && n2 && n3 && n4 && n5 && n6 && n7);
	}
}
