package host;

/* Stand-in host (not the game): what the renderers drew for the entity being rendered. */
import java.util.ArrayList;
import java.util.List;

public final class RenderLog {
	private static final List<String> lines = new ArrayList<>();

	public static void add(String text) { lines.add(text); }

	public static List<String> take() {
		List<String> copy = new ArrayList<>(lines);
		lines.clear();
		return copy;
	}
}
