/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ConfigGuiHandler {
	/** Builds a mod's configuration screen from the game and the screen it is opened over (the mod list). */
	public record ConfigGuiFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {}
}
