/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.resources;

public class ResourceLocation {
	private final String namespace;
	private final String path;

	/**
	 * Unchecked here; the game throws on characters not allowed in a location.
	 */
	public ResourceLocation(String location) {
		int i = location.indexOf(':');
		this.namespace = i < 0 ? "minecraft" : location.substring(0, i);
		this.path = i < 0 ? location : location.substring(i + 1);
	}

	public ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public String m_135827_() { return namespace; }

	public String m_135815_() { return path; }

	@Override
	public String toString() { return namespace + ":" + path; }

	@Override
	public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }

	@Override
	public int hashCode() { return toString().hashCode(); }
}
