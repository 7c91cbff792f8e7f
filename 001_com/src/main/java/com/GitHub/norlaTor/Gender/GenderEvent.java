/*
 * Answers Forge sound events and passes data between the mod's logic and the game. A "damage.hit"
 * sound on an entity goes to onHurt, which, for a qx entity with sounds switched on, plays the
 * female or male hurt sound chosen by GenderLogic and raises the pitch for children. The texture
 * methods run GenderLogic.setTexture over entity lists, and sendMessage wraps a string in a di
 * packet on a named channel.
 */
package com.GitHub.norlaTor.Gender;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;

import unnamed.ayh;
import unnamed.di;
import unnamed.lq;
import unnamed.qk;
import unnamed.qr;
import unnamed.qx;

public class GenderEvent {
	private Gender mod;
	private Random rand = new Random();

	public GenderEvent(Gender mod) {
		this.mod = mod;
	}

	@ForgeSubscribe
	public void onSoundAtEntity(PlaySoundAtEntityEvent soundEvent) {
		// Only the hurt sound is answered, not steps, eating or any other sound.
		if (!"damage.hit".equals(soundEvent.name)) return;
		System.out.println("hurt");
		onHurt(soundEvent.entity);
	}

	protected void updatePlayerTextures() {
		// Returns without doing anything until mc, its e field and e.h all exist.
		if ((mod.getMc() != null) && (mod.getMc().e != null) && (mod.getMc().e.h != null)) {
			for (Iterator ite = Minecraft.x().e.h.iterator(); ite.hasNext();) {
				lq entity = (lq) ite.next();

				mod.logic.setTexture(entity);
			}
		}
	}

	protected void updateZombieTextures() {
		for (Iterator ite = Minecraft.x().e.e.iterator(); ite.hasNext();) {
			lq entity = (lq) ite.next();
			// Only qr entities that are not also qk are retextured.
			if ((entity instanceof qr) && !(entity instanceof qk)) {
				mod.logic.setTexture(entity);
			}
		}
	}

	public void onHurt(lq entity) {
		if (entity instanceof qx) {
			if (mod.config.getSettingPlayerSounds()) {
				String sound = (mod.logic.isFemale(((qx) entity).bR)) ? mod.hurtFemale : mod.hurtMale;

				float volume = 1.0F;
				// The difference of two uniform floats lies between -1 and 1, so pitch falls
				// between 0.8 and 1.2; a child adds 0.3, so a draw giving 1.0 becomes 1.3.
				float pitch = (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F;
				pitch += (mod.logic.isChild(((qx) entity).bR)) ? 0.3F : 0.0F;
				mod.getMc().A.a(sound, (float) entity.t, (float) entity.u, (float) entity.v,
						volume, pitch);

			}
		}
	}

	protected void sendMessage(String chan, String message, ayh client) {
		di plugin = new di();
		plugin.a = chan;
		plugin.c = message.getBytes();
		plugin.b = message.length();
		// With no handler the packet goes out through mc.r() instead.
		if (client == null) {
			mod.getMc().r().c(plugin);
		} else {
			client.c(plugin);
		}
		System.out.println(chan + " " + message);
	}
}
