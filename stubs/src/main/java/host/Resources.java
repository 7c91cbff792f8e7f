package host;

/* Stand-in host (not the game): finds the game's and the mods' assets. */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class Resources {
	/** The game ships its own assets; a mod's come from assets/<namespace>/ on the class path. */
	public static boolean exists(ResourceLocation rl) {
		return rl.m_135827_().equals("minecraft") || Resources.class.getClassLoader().getResource("assets/" + rl.m_135827_() + "/" + rl.m_135815_()) != null;
	}

	/** Whether a sound event is known: the game's own, or one named in the namespace's sounds.json. */
	public static boolean soundExists(ResourceLocation rl) {
		if (rl.m_135827_().equals("minecraft")) return true;
		try (InputStream in = Resources.class.getClassLoader().getResourceAsStream("assets/" + rl.m_135827_() + "/sounds.json")) {
			return in != null && new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"" + rl.m_135815_() + "\"");
		} catch (IOException e) {
			return false;
		}
	}
}
