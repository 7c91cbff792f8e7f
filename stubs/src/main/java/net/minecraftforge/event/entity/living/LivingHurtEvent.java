/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingHurtEvent extends EntityEvent {
	public LivingHurtEvent(LivingEntity entity) { super(entity); }
}
