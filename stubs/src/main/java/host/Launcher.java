package host;

/*
 * Stand-in host (not the game): starts a dedicated server side and one client in one JVM, inside a
 * class loader that applies the mods' coremods, and reads typed lines as the user's acts.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Launcher {
	public static void main(String[] args) throws Exception {
		Function<String, String> host = open(args);
		show(host.apply(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			show(host.apply(line));
			if (line.trim().equals("quit")) break;
		}
	}

	private static void show(String text) {
		if (!text.isEmpty()) System.out.println(text);
		System.out.flush();
	}

	/**
	 * Starts the game in a class loader of its own and returns it as a function from a typed line to
	 * what the host showed for it; the first call with an empty line gives what the start showed.
	 */
	@SuppressWarnings("unchecked")
	public static Function<String, String> open(String... args) throws Exception {
		ClassLoader game = new TransformingClassLoader(classPath());
		Thread t = Thread.currentThread();
		ClassLoader before = t.getContextClassLoader();
		t.setContextClassLoader(game);
		try {
			Function<String, String> host = (Function<String, String>) Class.forName("host.Host", true, game)
					.getConstructor(String[].class).newInstance((Object) args);
			return line -> {
				ClassLoader prev = t.getContextClassLoader();
				t.setContextClassLoader(game);
				try {
					return host.apply(line);
				} finally {
					t.setContextClassLoader(prev);
				}
			};
		} finally {
			t.setContextClassLoader(before);
		}
	}

	private static URL[] classPath() throws Exception {
		if (Thread.currentThread().getContextClassLoader() instanceof URLClassLoader u) return u.getURLs();
		List<URL> urls = new ArrayList<>();
		for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(new File(p).toURI().toURL());
		return urls.toArray(new URL[0]);
	}
}
