package host;

/* Stand-in host (not Forge): loads the game and the mods, applying the coremods to the classes they target. */
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

final class TransformingClassLoader extends URLClassLoader {
	private final CoreMods coremods;

	TransformingClassLoader(URL[] urls) throws Exception {
		super("game", urls, ClassLoader.getPlatformClassLoader());
		this.coremods = CoreMods.load(this);
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		URL res = findResource(name.replace('.', '/') + ".class");
		if (res == null) throw new ClassNotFoundException(name);
		try (InputStream in = res.openStream()) {
			byte[] bytes = coremods.transform(name, in.readAllBytes());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
}
