/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client;

public class User {
	private final String name, uuid;

	public User(String name, String uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	public String m_92546_() { return name; }

	public String m_92545_() { return uuid; }
}
