/*
 * Starts the mod in the host and checks what startup, logins and commands leave behind. That
 * includes the config and profile files, the messages sent to clients, the profiles the server
 * stores, who may join, and who may run /gender. Each test uses its own temporary folder. The
 * first test starts a second Game in the same folder to show that the settings survive a restart.
 */
package com.github.norlator.gender.forge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading, login and server sync, the /gender commands, channel versions. */
class StartTest {
	@TempDir Path dir;

	@Test
	void loadingMakesFilesAndRegistersTheKey() throws Exception {
		Game g = new Game(dir);
		// The key registration shows in the startup output, with G bound.
		assertTrue(g.started.contains("[host] key key.gender.menu = G"), g.started);
		Path cfg = g.client.resolve("config/gender/client.cfg");
		assertTrue(Files.readString(cfg).contains("Enable Server Priority=true"));
		assertTrue(Files.exists(g.client.resolve("config/gender/client-profiles.txt")));
		assertTrue(Files.exists(g.server.resolve("config/gender/server-profiles.txt")));

		// A second start reads the settings it saved.
		Files.writeString(cfg, Files.readString(cfg).replace("Enable Zombie Genders=true", "Enable Zombie Genders=false"));
		// Only the zombie line was edited by hand, and the new Game must read it at start.
		Game again = new Game(dir);
		assertTrue(again.run("key G", "click Client Configuration", "screen").contains("[Enable Zombie Genders: FALSE]"));
	}

	@Test
	void loginSyncsProfilesThroughTheServer() throws Exception {
		Game g = new Game(dir, "--username", "Dev");
		Path stored = g.server.resolve("config/gender/server-profiles.txt");
		// At login the own player is stored as ADULT, CUSTOM, UNSET, with a uuid of 36 hex digits
		// and dashes.
		assertTrue(Files.readString(stored).matches("Dev,[-0-9a-f]{36},ADULT,CUSTOM,UNSET\\s*"), Files.readString(stored));
		assertTrue(g.started.contains("message 1 (43 bytes) to the client"), g.started);

		// Alex's client sends its own profile. The stored line checked next shows what the server
		// made of those three bytes.
		g.run("join Alex", "send Alex 9 2 1");
		assertTrue(Files.readString(stored).contains("Alex,36532b5e-c442-3dbb-a24c-c7e55d0f979a,ELEVEN,FEMALE,NONE"));
		// Alex's client claims Dev's profile: the server ignores it.
		g.run("send Alex 1 1 1 Dev");
		// Dev's stored line is unchanged by Alex's message.
		assertTrue(Files.readString(stored).contains("Dev,380df991-f603-344c-a090-369bad2a924a,ADULT,CUSTOM,UNSET"));

		String info = g.run("key G", "click Information", "screen");
		// The client's own list holds one profile, and it holds two taken from the server.
		assertTrue(info.contains("Profiles  Client:1; Temp:2"), info);

		// A joining player is sent the stored profile of each other player online, not its own.
		g.run("join Sam", "send Sam 16 1 1", "leave Sam");
		String join = g.run("join Sam");
		// Splitting with -1 keeps trailing empty parts, so the number of pieces minus one counts
		// the occurrences. Sam is sent Dev's and Alex's profiles, and never Sam's own stored one.
		assertEquals(2, join.split("-> Sam: message 1", -1).length - 1, join);
	}

	@Test
	void channelVersionsDecideWhoJoins() throws Exception {
		Game g = new Game(dir);
		assertTrue(g.run("join Bo").contains("[server] Bo joined the game"));
		String refused = g.run("join Cy 2");
		// Cy's client reports a channel version of 2 and is refused.
		assertTrue(refused.contains("[server] Cy was refused") && !refused.contains("joined"), refused);
		// A client without the channel is still let in.
		assertTrue(g.run("join Di absent").contains("[server] Di joined the game"));
		// Cy was refused, so the server has no player named Cy to run a command as.
		assertTrue(g.run("as Cy /gender").contains("no player Cy"));
	}

	@Test
	void genderCommandsNeedLevelTwo() throws Exception {
		Game g = new Game(dir);
		// Before op, Dev cannot see the command at all.
		assertTrue(g.run("/gender").contains("[Dev] (error) Unknown command: gender"));
		String help = g.run("op Dev", "/gender");
		assertTrue(help.contains("[Dev] /gender list §7- List all collected player settings"), help);
		assertTrue(help.contains("CurseForge (click: open_url https://www.curseforge.com/minecraft/mc-mods/gender)"), help);
		assertTrue(g.run("/gender list").contains("[Dev] Dev/380df991-f603-344c-a090-369bad2a924a -> Age:ADULT; Gender:CUSTOM; Model:UNSET"));

		// A name the server does not accept is never stored.
		Game bad = new Game(dir.resolve("bad"), "--username", "Dev-1");
		// "Dev-1" contains a hyphen, so no profile is stored and the server's list is empty.
		assertTrue(bad.run("console gender list").contains("[Server] (error) No profiles are known to the server."));
	}
}
