/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft;

import host.Out;

import java.net.URL;

public class Util {
	public static OS m_137581_() { return OS.PLATFORM; }

	public enum OS {
		PLATFORM;

		/** Asks the desktop to open the page; the stand-in shows the address. */
		public void m_137650_(URL url) { Out.line("[host] open in browser: " + url); }
	}
}
