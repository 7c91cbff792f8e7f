/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.versions.forge;

public class ForgeVersion {
	public static String getVersion() { return "39.1.0"; }
}
