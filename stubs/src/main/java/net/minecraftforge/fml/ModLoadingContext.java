/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Extension points that each mod registers, kept per mod id; the loader sets the mod whose code runs. */
public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private final Map<String, Map<Class<?>, Supplier<?>>> points = new HashMap<>();
	private String activeMod;

	public static ModLoadingContext get() { return INSTANCE; }

	public void setActiveMod(String modId) { activeMod = modId; }

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
		points.computeIfAbsent(activeMod, m -> new HashMap<>()).put(point, extension);
	}

	/** The extension a mod registered for a point, or null. */
	@SuppressWarnings("unchecked")
	public <T> T extension(String modId, Class<T> point) {
		Supplier<?> s = points.getOrDefault(modId, Map.of()).get(point);
		return s == null ? null : (T) s.get();
	}
}
