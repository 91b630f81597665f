/*
 * True when os.name starts with Windows; an absent property counts as false.
 */
package jmm.utils;

public final class OperatingSystem
{
	private OperatingSystem() {
	}

	public static boolean isWindowsPlatform() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}
}
