/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
