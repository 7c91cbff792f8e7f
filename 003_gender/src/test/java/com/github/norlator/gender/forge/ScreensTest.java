/*
 * Drives the mod's screens through the host using typed lines: keys, clicks on widget labels, and
 * "screen" to print the open screen. It then checks the printed text and the files under the
 * client folder. Each test starts a new Game in its own temporary folder, so saved settings and
 * profiles never pass between tests. The tests cover the menu key, the profile screen's toggles,
 * the bar of screen buttons, the configuration screen opened in both ways, the client profile
 * list, and the information screen.
 */
package com.github.norlator.gender.forge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The key, the profile screen, the bar, configuration (also from the mod list), the profile list, information. */
class ScreensTest {
	@TempDir Path dir;

	@Test
	void keyOpensTheProfileScreenOnlyWhenNoneIsOpen() throws Exception {
		Game g = new Game(dir);
		assertTrue(g.run("key G").contains("[host] screen: Profile Settings"));
		g.run("click Information");
		// Information is open at this point, so the key opens no new screen and prints no
		// "screen:" line.
		String again = g.run("key G");
		assertFalse(again.contains("screen:"), again);
		assertTrue(g.run("screen").contains("== Client Information =="));
	}

	@Test
	void profileScreenCyclesSavesAndSendsTheOwnProfile() throws Exception {
		Game g = new Game(dir);
		// The own profile starts as CUSTOM, so one Gender click gives MALE. Under ProfileScreen's
		// rule, MALE leaves the Model button inactive.
		String male = g.run("key G", "click Gender", "screen"); // CUSTOM -> MALE
		assertTrue(male.contains("Gender:   MALE") && male.contains("[Model (inactive)]"), male);
		String female = g.run("click Gender", "click Model", "screen"); // MALE -> FEMALE; UNSET -> NONE
		// FEMALE lets Model act, stepping UNSET to NONE. The label now ends in the female mark.
		assertTrue(female.contains("Model:   NONE") && female.contains("[Model]") && female.contains("Dev§5♀§r"), female);
		// The toggle was saved at once, and the server's list below shows the same values.
		assertTrue(Files.readString(g.client.resolve("config/gender/client-profiles.txt")).contains(",ADULT,FEMALE,NONE"));
		assertTrue(g.run("console gender list").contains("-> Age:ADULT; Gender:FEMALE; Model:NONE"));
		// The sound follows the profile just set: female and adult.
		assertTrue(g.run("click Sound").contains("[sound] gender:hurt_female_adult"));
		String child = g.run("click Age", "screen"); // ADULT -> (UNSET skipped) THREE
		// THREE is a child age, so the Model button goes inactive again.
		assertTrue(child.contains("Age:   THREE") && child.contains("[Model (inactive)]"), child);
	}

	@Test
	void theBarReachesEveryScreen() throws Exception {
		Game g = new Game(dir);
		g.run("key G");
		assertTrue(g.run("click Client Configuration").contains("screen: Client Configuration"));
		assertTrue(g.run("click Information").contains("screen: Client Information"));
		assertTrue(g.run("click Profile List").contains("Profile List"));
		assertTrue(g.run("click My Profile").contains("screen: Profile Settings"));
		// Exit on the bar closes the screen entirely; it does not go back to an earlier screen.
		assertTrue(g.run("click Exit").contains("[host] screen closed"));
	}

	@Test
	void configurationTogglesAndRestoresDefaults() throws Exception {
		Game g = new Game(dir);
		Path cfg = g.client.resolve("config/gender/client.cfg");
		String s = g.run("key G", "click Client Configuration", "click Enable Player Ages: TRUE", "click Default Player Age: ADULT", "screen");
		// A boolean setting flips, and an age setting steps to its next value, here ADULT to
		// THREE.
		assertTrue(s.contains("[Enable Player Ages: FALSE]") && s.contains("[Default Player Age: THREE]"), s);
		assertTrue(Files.readString(cfg).contains("Enable Player Ages=false"));
		// Set Defaults resets the values and saves them right away, as the file check shows.
		assertTrue(g.run("click Set Defaults", "screen").contains("[Enable Player Ages: TRUE]"));
		assertTrue(Files.readString(cfg).contains("Default Player Age=ADULT"));
	}

	@Test
	void modListOpensTheConfigurationWithOnlyExit() throws Exception {
		Game g = new Game(dir);
		assertTrue(g.run("mods").contains("[mods] gender  [Config]"));
		String s = g.run("mods config gender", "click Enable Player Ages: TRUE", "screen");
		// Opened from the mod list, the bar holds only Exit, so no Profile List widget exists.
		assertTrue(s.contains("widgets: [Exit] [Enable Server Priority: TRUE] [Enable Player Ages: FALSE]"), s);
		assertTrue(Files.readString(g.client.resolve("config/gender/client.cfg")).contains("Enable Player Ages=false"));
		assertTrue(g.run("click Profile List").contains("no widget Profile List"));
		assertTrue(g.run("click Exit").contains("[host] screen closed"));
	}

	@Test
	void clientListAddsEditsAndRemovesButNeverSelf() throws Exception {
		Game g = new Game(dir);
		Path file = g.client.resolve("config/gender/client-profiles.txt");
		// With server priority and profiles from the server, the list opens read only on the server's.
		String server = g.run("key G", "click Profile List", "screen");
		assertTrue(server.contains("== ServerProfile List ==") && !server.contains("[Add"), server);

		// This click turns server priority off, so Profile List then opens on the client's own
		// list, which can be edited.
		g.run("click Client Configuration", "click Enable Server Priority: TRUE", "click Profile List");
		// Enter with nothing typed adds no row.
		assertFalse(g.run("enter", "screen").contains("2 rows")); // nothing typed, nothing added
		String added = g.run("click USERNAME", "type Alexa", "key backspace", "enter", "screen"); // a key reaches the field once
		// Typing "Alexa" and one backspace gives "Alex". If a key reached the field twice, the
		// backspace would leave "Ale".
		assertTrue(added.contains("Alex  [unset]  [unset]  [unset]") && added.contains("[list: 2 rows]"), added);
		String edited = g.run("select 2", "click Age", "click Gender", "click Model", "screen");
		assertTrue(edited.contains("Alex  [three]  [male]  [none]"), edited);
		// A name added by hand has an empty uuid, hence the two commas in a row.
		assertTrue(Files.readString(file).contains("Alex,,THREE,MALE,NONE"));

		g.run("select 1", "click Remove");
		// Row 1 is the own player, Dev, and Remove leaves that entry in the file.
		assertTrue(Files.readString(file).contains("Dev,"));
		g.run("select 2", "click Remove");
		assertFalse(Files.readString(file).contains("Alex"));
		// Esc closes the screen even while the USERNAME field has focus.
		assertTrue(g.run("click USERNAME", "key esc").contains("[host] screen closed"));
	}

	@Test
	void informationShowsCurrentValuesAndOpensTheLink() throws Exception {
		Game g = new Game(dir);
		// One Gender click comes first, so the Client line shows MALE, which proves the screen
		// reads current values.
		String info = g.run("key G", "click Gender", "click Information", "screen");
		for (String line : new String[] { "ENVIRONMENT", "PLAYER INFO", "CONFIGURATION", "LEGEND", "MOD STATUS",
				"Minecraft  1.18.1", "Profiles  Client:1; Temp:1", "Name  Dev", "Client  ADULT, MALE, UNSET",
				"Server Priority  ENABLED", "Player Gender Model Layer  OK" }) {
			assertTrue(info.contains(line), line + " in\n" + info);
		}
		// Clicking the link hands the address to the host as a browser request.
		assertTrue(g.run("click Downloads & Help? -> Click to visit Gender on CurseForge").contains("[host] open in browser: https://"));
	}
}
