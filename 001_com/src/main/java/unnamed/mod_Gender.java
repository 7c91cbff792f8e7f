/*
 * Entry point that forwards each loader callback to one shared static Gender instance and reports
 * a fixed version string.
 */
package unnamed;

import com.GitHub.norlaTor.Gender.Gender;

import java.util.Map;

import net.minecraft.client.Minecraft;

public class mod_Gender extends BaseMod
{

	public static final String prefix = "[Gender] ";
	private static final Gender gender = new Gender();

	public void load() {
		this.gender.load();
	}

	public String getVersion() {
		return "0.0.3_02";
	}

	public void addRenderer(Map m) {
		this.gender.addRenderer(m);
	}

	public void keyboardEvent(arv keybinding) {
		this.gender.keyboardEvent(keybinding);
	}

	public void clientConnect(ayh client) {
		// A null handler is reported on stderr, and also through g.b when e is non-null. The
		// method then returns without forwarding, so Gender.clientConnect never receives null.
		String yunowork = "[Gender] ModLoader.clientConnect gave a null instance of NetClientHandler";
		if (client == null) {
			System.err.println(yunowork);
			if (Minecraft.x().e != null) {
				Minecraft.x().g.b("[§Gender§d] " + yunowork);
				Minecraft.x().g.b("[§5Gender§f] §4Your Gender/Age was not able to be sent.");
			}
			return;
		}
		this.gender.clientConnect(client);
	}

	public void clientCustomPayload(ayh handler, di packet) {
		this.gender.clientCustomPayload(handler, packet);
	}
}
