package host;

/* Stand-in host (not the game): what the host shows, collected until the next read. */
import java.util.ArrayList;
import java.util.List;

public final class Out {
	private static final List<String> lines = new ArrayList<>();

	public static synchronized void line(String text) { lines.add(text); }

	public static synchronized String take() {
		String s = String.join("\n", lines);
		lines.clear();
		return s;
	}
}
