package com.github.norlator.Gender.sides.client;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.packets.PacketProfileData;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.client.gui.ScreenProfile;
import com.github.norlator.Gender.sides.clienttemp.ListManagerTemp;

import java.util.Random;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;

/**
 *
 * Events Listener that is initialized, adds registry and event bus...
 * if on a client side.
 *
 */
@Mod.EventBusSubscriber(modid = "gender", value = Dist.CLIENT)
public class EventListenerClient {

	private static final Random rand = new Random();

	/**
	 * 
	 * Registry keys...
	 * 
	 */
	public EventListenerClient() {
		// The key binding is registered each time an instance is built. The event handlers are
		// static and are subscribed through the class annotation.
		ClientRegistry.registerKeyBinding(SideClient.keyMenu);
	}

	/**
	 * 
	 * Menu...
	 * 
	 */
	@SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
	public static void onEvent(InputEvent.KeyInputEvent event) {
		// if there's currently a GUI opened, don't bother to check keybinds
		if (MinecraftFunct.mc().field_71462_r != null) {
			return;
		}

		if (SideClient.keyMenu.func_151468_f()) // pressed, not held
		{
			MinecraftFunct.mc().func_147108_a(new ScreenProfile());
		}
	}

	/**
	 * 
	 * Client connects to a server
	 * 
	 */
	@SubscribeEvent
	public static void onEvent(ClientPlayerNetworkEvent.LoggedInEvent e) {
		// Send client's evaluated data profile to server to use on clients to
		// match it
		PlayerPreferences clientSelf =
				Gender.client()
						.getListManager()
						.getPlayer(MinecraftFunct.getSelfUsername(),
								MinecraftFunct.getSelfUuid());
		// clientSelf is null when the own profile is not in the list yet. The packet is still
		// built and sent.
		PacketProfileData<?> packetProfile =
				new PacketProfileData<>(clientSelf);

		Gender.packetHandler().channel.sendToServer(packetProfile);
	}

	/**
	 * 
	 * ClientSide... On LoggedOut... Clear list
	 * 
	 */
	@SubscribeEvent
	public static void onEvent(ClientPlayerNetworkEvent.LoggedOutEvent e) {
		// The cast requires the temp side to hold a ListManagerTemp. Any other manager throws
		// ClassCastException here.
		ListManagerTemp listMgr =
				(ListManagerTemp) Gender.temp().getListManager();
		listMgr.clear();
	}

	/**
	 * 
	 * Render name as gender
	 * 
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onEvent(RenderNameplateEvent e) {
		// With player genders off, no label gets a gender prefix.
		if (!(e.getEntity() instanceof PlayerEntity) || !ModConfiguration.enablePlayerGenders.getValue()) {
			return;
		}

		PlayerEntity player = (PlayerEntity) e.getEntity();
		String name = player.func_145748_c_().func_150254_d();
		String uuid = player.func_110124_au().toString();

		// target may be null. The display checks then fall back to the configured defaults.
		PlayerPreferences target =
				Gender.client().getListManager().getPlayer(name, uuid);
		boolean isFemale =
				PlayerSettingsLogic.getIsDisplayedAsFemale(target);
		// The default is the adult male prefix. The four prefixes cover each age and gender pair
		// and must stay identical to the strings stripped below.
		String prefix = "§3♂§r ";
		if (PlayerSettingsLogic.getIsDisplayedAsChild(target)) {
			// If is Child
			if (isFemale) {
				prefix = "§d♀§r ";
			} else {
				prefix = "§b♂§r ";
			}
		} else {
			// else is Adult
			if (isFemale) {
				prefix = "§5♀§r ";
			}
		}
		// Stripping every known prefix first keeps a label from collecting more than one prefix
		// when the gender or age changes.
		String label = e.getOriginalContent();
		label = label.replace("§5♀§r ", "");
		label = label.replace("§3♂§r ", "");
		label = label.replace("§d♀§r ", "");
		label = label.replace("§b♂§r ", "");
		if (!label.contains(prefix)) {
			e.setContent(prefix + label);
		}
	}

	/**
	 * 
	 * PlayerHurt... Prevent Double play
	 * 
	 */
	@SubscribeEvent
	public static void onEvent(PlaySoundAtEntityEvent e) {
		// Ignore events without an entity
		if (e.getEntity() == null) {
			return;
		}

		// Check ModSettings about Player Genders
		if (!(e.getEntity() instanceof PlayerEntity)) {
			return;
		}
		// Handling stops only when both the gender display and the gender sounds are disabled.
		// Either setting being on is enough to continue.
		if (!ModConfiguration.enablePlayerGenders.getValue()
				&& !ModConfiguration.enablePlayerGenderSounds
						.getValue()) {
			return;
		}

		// Check soundevent
		if (!e.getSound().func_187503_a().toString()
				.contains("player.hurt")
				&& !e.getSound().func_187503_a().toString()
						.contains("player.death")) {
			return;
		}

		PlayerEntity entity = (PlayerEntity) e.getEntity();

		String soundStr = e.getSound().func_187503_a().toString();
		// The substring check above is only a coarse filter. Only these five exact ids get the
		// replacement sound.
		boolean isPlayerHurtSounds = soundStr
				.equals("minecraft:entity.player.hurt") ||
				soundStr.equals("minecraft:entity.player.death") ||
				soundStr.equals("minecraft:entity.player.hurt_drown") ||
				soundStr.equals("minecraft:entity.player.hurt_on_fire") ||
				soundStr.equals(
						"minecraft:entity.player.hurt_sweet_berry_bush");

		// The replacement plays only for entities that are not an AbstractClientPlayerEntity.
		if (preventDouble(entity) && isPlayerHurtSounds) {
			// When no profile matches, the female sound is used and the pitch stays unchanged.
			ResourceLocation resource = SideClient.hurtFemale;
			float vol = 1.0F;
			// The difference of two uniform draws gives a pitch between 0.8 and 1.2, centred on
			// 1.0. For example, 0.7 - 0.2 = 0.5 gives 1.1. A child adds 0.3 to this.
			float pitch = (rand.nextFloat() - rand.nextFloat()) * 0.2F
					+ 1.0F;

			// Get Player
			String username =
					entity.func_200200_C_().func_150261_e();
			String uuid = "" + entity.func_146103_bH().getId().toString();
			PlayerPreferences targetProfile =
					Gender.client().getListManager().getPlayer(username, uuid);
			if (targetProfile != null) {
				// Model and Sounds
				boolean isFemale =
						PlayerSettingsLogic.getIsDisplayedAsFemale(targetProfile);

				// If is Female
				if (isFemale) {
					resource = SideClient.hurtFemale;
				}
				// else is Male
				else {
					resource = SideClient.hurtMale;
				}
				// If is Child
				if (targetProfile.getAge().settingValue > -1
						&& targetProfile.getAge() == EnumSettingAge.CHILD) {
					// Increase Pitch
					pitch += 0.3F;
				}
			}

			// Proper play sound to both self or another
			BlockPos pos = entity.func_180425_c();
			MinecraftFunct.playSound(resource, entity.func_184176_by(),
					vol, pitch, pos.func_177958_n(), pos.func_177956_o(),
					pos.func_177952_p());
		}
		return;
	}

	private static boolean preventDouble(Entity e) {
		// Client-side player entities are skipped
		return !(e instanceof AbstractClientPlayerEntity);
	}
}
