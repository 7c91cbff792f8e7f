/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
	/** Feet, legs, chest, head. */
	public final List<ItemStack> armor = new ArrayList<>(List.of(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY));

	protected LivingEntity(int id, String name, UUID uuid) { super(id, name, uuid); }

	public Iterable<ItemStack> m_6168_() { return armor; }

	public boolean m_6162_() { return false; }
}
