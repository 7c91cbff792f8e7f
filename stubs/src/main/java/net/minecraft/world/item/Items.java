/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item("air");
}
