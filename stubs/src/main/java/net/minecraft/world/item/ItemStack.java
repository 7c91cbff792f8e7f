/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.f_41852_);

	private final Item item;

	public ItemStack(Item item) { this.item = item; }

	public Item m_41720_() { return item; }
}
