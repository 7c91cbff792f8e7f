/*
 * Checks the client settings file and the rules that pick which profile values are shown. Before
 * each test the static Config values go back to their defaults and a new client starts in a fresh
 * temporary folder, so nothing written to client.cfg by one test reaches the next. The first test
 * sends settings to the file and reads them back. The second gives one player different entries in
 * the client list and the temp list, then checks which list each lookup uses.
 */
package com.github.norlator.gender.core;

import static org.junit.jupiter.api.Assertions.*;

import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigAndLogicTest {
	@TempDir File dir;

	@BeforeEach
	void setUp() {
		// Config's values are static fields, so they are reset here before the client starts, not
		// left over from an earlier test.
		Config.defaults();
		Quiet.client(dir);
	}

	@Test
	void toggleSavesAndReadBackRestores() throws Exception {
		Config.toggle(Config.playerGenders);
		assertFalse(Config.playerGenders.value);
		Config.defaultPlayerGender.value = EnumGender.CUSTOM;
		Config.toggle(Config.defaultPlayerGender); // CUSTOM wraps past UNSET to MALE
		assertEquals(EnumGender.MALE, Config.defaultPlayerGender.value);
		Path cfg = dir.toPath().resolve("client.cfg");
		// No save call comes before this read, so the toggles above must have written the file
		// themselves.
		assertTrue(Files.readString(cfg).contains("Enable Player Genders=false"));

		Config.defaults();
		assertTrue(Config.playerGenders.value);
		// Constructing a Config reads client.cfg over the defaults just restored, so playerGenders
		// turns false again.
		new Config(dir);
		assertFalse(Config.playerGenders.value);
		assertEquals(EnumGender.MALE, Config.defaultPlayerGender.value);

		// An unknown value ends the read; the file is written again from the settings in memory.
		Files.writeString(cfg, "enable player ages=false\nDefault Player Age=OLD\nEnable Zombie Genders=false\n");
		Config.defaults();
		new Config(dir);
		// The key was written in lowercase and still set playerAges, so key matching ignores case.
		assertFalse(Config.playerAges.value);
		// The file said false, but that line came after the bad OLD line and was never applied, so
		// the default true stays.
		assertTrue(Config.zombieGenders.value);
		// The false typed into the file is replaced by the true held in memory.
		assertTrue(Files.readString(cfg).contains("Enable Zombie Genders=true"));
	}

	@Test
	void visibleValuesFollowServerPriority() {
		// Ann gets one profile in the client list and a different one in the temp list, so each
		// assertion shows which list a lookup used.
		Gender.client().getListManager().getOrCreate("Ann", "u1", EnumAge.TEN, EnumGender.MALE, EnumModel.NONE, false);
		Gender.client().tempMgr.getOrCreate("Ann", "u1", EnumAge.ADULT, EnumGender.FEMALE, EnumModel.CYNTHIA, false);

		// Server priority is still at its default here, so the temp list wins for a player who is
		// not the own player with the GUI open.
		assertEquals(EnumAge.ADULT, Logic.getVisibleAge("Ann", "u1", false, false));
		assertEquals(EnumModel.CYNTHIA, Logic.getVisibleModel("Ann", "u1", false, false));
		// Logging out forgets what the server sent.
		Gender.client().onLogout();
		assertEquals(EnumAge.TEN, Logic.getVisibleAge("Ann", "u1", false, false));
		Gender.client().tempMgr.getOrCreate("Ann", "u1", EnumAge.ADULT, EnumGender.FEMALE, EnumModel.CYNTHIA, false);
		// The own player with the GUI open sees the client list even with server priority.
		assertEquals(EnumGender.MALE, Logic.getVisibleGender("Ann", "u1", true, true));

		// With server priority off, the client list wins where it holds a value, so TEN and MALE
		// come back even though the temp list has Ann again.
		Config.serverPriority.value = false;
		assertEquals(EnumAge.TEN, Logic.getVisibleAge("Ann", "u1", false, false));
		assertEquals(EnumGender.MALE, Logic.getVisibleGender("Ann", "u1", false, false));
		// The text passed last already ends in another gender mark, but the result carries only
		// the mark for the visible gender, MALE from the client list.
		assertEquals("Ann\u00a7b\u2642\u00a7r", Logic.getLabel("Ann", "u1", false, false, "Ann\u00a75\u2640\u00a7r"));

		// Nobody known: the configured defaults, and the female model only for a female default.
		assertEquals(EnumAge.ADULT, Logic.getVisibleAge("Zed", "u9", false, false));
		assertEquals(EnumModel.NONE, Logic.getVisibleModel("Zed", "u9", false, false));
		Config.defaultPlayerGender.value = EnumGender.FEMALE;
		// Only the default gender changed, yet the model for an unknown player moves from NONE to
		// STEPHANIE.
		assertEquals(EnumModel.STEPHANIE, Logic.getVisibleModel("Zed", "u9", false, false));
	}
}
