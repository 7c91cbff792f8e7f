/*
 * Checks what the mod changes in the rendered world: name labels, hurt sounds, the chest model
 * layer, and the coremod's scale, skin and zombie texture hooks. Each test builds the same world,
 * in which Alex and Kim send profiles through the server. It then reads the host's "[render]" and
 * "[sound]" lines and toggles client settings to see them change.
 */
package com.github.norlator.gender.forge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Name labels, hurt sounds, the model layer, and the coremod's scale, skin and zombie hooks. */
class WorldTest {
	@TempDir Path dir;

	private static String line(String out, String who) {
		// Returns the first rendered line for who. Otherwise the test fails with the whole output,
		// so it is clear what was drawn instead.
		for (String l : out.split("\n")) if (l.startsWith("[render] " + who + ":")) return l;
		return fail(who + " not rendered in\n" + out);
	}

	/** Dev, with Alex (adult female, Stephanie) and Kim (five, male) joined through the server. */
	private Game world() throws Exception {
		Game g = new Game(dir);
		g.run("join Alex", "send Alex 16 2 3", "join Kim", "send Kim 3 1 1");
		return g;
	}

	@Test
	void labelsEndWithTheVisibleGenderOnce() throws Exception {
		Game g = world();
		// Two frames are rendered, so a mark added on every frame would show up twice on the
		// second.
		String frame = g.run("render", "render");
		assertTrue(line(frame, "Alex").endsWith("nameplate Alex§5♀§r"), frame);
		assertTrue(line(frame, "Kim").endsWith("nameplate Kim§b♂§r"), frame); // child colour
		// Without server priority the client's own list decides where it has a value.
		g.run("key G", "click Client Configuration", "click Enable Server Priority: TRUE", "click Profile List",
				"click USERNAME", "type Alex", "enter", "select 2", "click Gender", "key esc");
		// Alex's client entry, set to MALE by one Gender click, now wins over the FEMALE value
		// from the server.
		assertTrue(line(g.run("render"), "Alex").endsWith("nameplate Alex§3♂§r"));
	}

	@Test
	void hurtSoundFollowsAgeAndGender() throws Exception {
		Game g = world();
		String adult = g.run("hurt Alex"), child = g.run("hurt Kim");
		assertTrue(adult.contains("[sound] gender:hurt_female_adult pitch"), adult);
		assertTrue(child.contains("[sound] gender:hurt_male_child pitch"), child);
		// The pitch is the text after "pitch " up to the next space.
		float a = Float.parseFloat(adult.split("pitch ")[1].split(" ")[0]), c = Float.parseFloat(child.split("pitch ")[1].split(" ")[0]);
		// The child's pitch must be higher than the adult's.
		assertTrue(c > a, adult + child);
		g.run("key G", "click Client Configuration", "click Enable Player Sounds: TRUE", "key esc");
		// With sounds turned off, no sound line appears at all.
		assertFalse(g.run("hurt Alex").contains("[sound]"));
	}

	@Test
	void modelLayerDrawsTheChosenChestModel() throws Exception {
		Game g = world();
		String frame = g.run("render");
		// Alex's model, Stephanie, is drawn as cubes under cs2.
		assertTrue(line(frame, "Alex").contains("cubes cs2: [(-3.0,1.0,-3.0 6.0x1.0x1.0 uv 20,20)"), frame);
		// Kim is a child and Dev has no model set, so neither draws cubes.
		assertFalse(line(frame, "Kim").contains("cubes"));
		assertFalse(line(frame, "Dev").contains("cubes"));
		g.run("send Alex 16 2 2");
		// Changing Alex's model byte switches the drawn part to cs1.
		assertTrue(line(g.run("render"), "Alex").contains("cubes cs1: "));
		g.run("wear Alex iron_chestplate");
		// A chestplate hides the model layer.
		assertFalse(line(g.run("render"), "Alex").contains("cubes"));
	}

	@Test
	void coremodHooksScaleSkinAndZombies() throws Exception {
		Game g = world();
		assertTrue(g.run("key G", "click Information", "screen").contains("Core Mod: Zombie Texture  ?"));
		g.run("key esc", "zombie 9", "zombie 10 baby", "zombie 12 baby");
		String frame = g.run("render");
		assertTrue(line(frame, "Alex").contains("scale 0.9375; texture gender:textures/entity/player/female_adult.png"), frame);
		// Kim, aged five, is drawn at a much smaller scale than adult Alex.
		assertTrue(line(frame, "Kim").contains("scale 0.3469; texture gender:textures/entity/player/male_child.png"), frame);
		assertTrue(line(frame, "Dev").contains("texture gender:textures/entity/player/other_adult.png"), frame);
		assertTrue(line(frame, "zombie 9").endsWith("zombie_female_adult.png"), frame);
		// Each zombie's texture follows its number and baby flag: 9 gives adult female, 10 baby
		// gives male child, and 12 baby gives female child.
		assertTrue(line(frame, "zombie 10 (baby)").endsWith("zombie_male_child.png"), frame);
		assertTrue(line(frame, "zombie 12 (baby)").endsWith("zombie_female_child.png"), frame);
		String info = g.run("key G", "click Information", "screen");
		assertTrue(info.contains("Core Mod: Player Scale  OK") && info.contains("Core Mod: Player Texture  OK") && info.contains("Core Mod: Zombie Texture  OK"), info);

		g.run("click Client Configuration", "click Enable Zombie Genders: TRUE", "key esc");
		// With zombie genders turned off, the game's own zombie texture comes back.
		assertTrue(line(g.run("render"), "zombie 9").endsWith("minecraft:textures/entity/zombie/zombie.png"));
	}
}
