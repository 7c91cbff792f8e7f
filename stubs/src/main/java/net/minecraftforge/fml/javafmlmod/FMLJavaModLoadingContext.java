/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The context a mod is built in: the loader makes one per mod and sets it while the mod class is constructed. */
public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modBus = new EventBus();

	public static FMLJavaModLoadingContext get() { return current; }

	public static void set(FMLJavaModLoadingContext context) { current = context; }

	public IEventBus getModEventBus() { return modBus; }
}
