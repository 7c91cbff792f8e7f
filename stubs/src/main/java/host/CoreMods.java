/*
 * Runs each script named in every coremods.json through Nashorn and keeps its METHOD transformers;
 * transform calls them on matching MethodNodes, which they change in place, and rewrites the
 * class.
 */
package host;

/*
 * Stand-in host (not Forge's coremod engine): each META-INF/coremods.json names JS files; each file's
 * initializeCoreMod() returns transformers, and each METHOD transformer is handed the ASM MethodNode
 * of its target when that class is loaded.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Invocable;
import javax.script.ScriptEngine;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.openjdk.nashorn.api.scripting.JSObject;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

final class CoreMods {
	private record Patch(String owner, String method, String desc, JSObject transformer) {}

	private final List<Patch> patches = new ArrayList<>();

	@SuppressWarnings("unchecked")
	static CoreMods load(ClassLoader mods) throws Exception {
		CoreMods c = new CoreMods();
		for (URL list : Collections.list(mods.getResources("META-INF/coremods.json"))) {
			Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(read(list));
			while (m.find()) {
				ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine(CoreMods.class.getClassLoader());
				engine.eval(read(mods.getResource(m.group(2))));
				Map<String, Object> all = (Map<String, Object>) ((Invocable) engine).invokeFunction("initializeCoreMod");
				for (Object value : all.values()) {
					Map<String, Object> t = (Map<String, Object>) ((Map<String, Object>) value).get("target");
					// Forge also applies class and field transformers; here they are skipped.
					if (!"METHOD".equals(t.get("type"))) continue;
					c.patches.add(new Patch((String) t.get("class"), (String) t.get("methodName"), (String) t.get("methodDesc"),
							(JSObject) ((Map<String, Object>) value).get("transformer")));
				}
			}
		}
		return c;
	}

	private static String read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	byte[] transform(String name, byte[] bytes) {
		if (patches.stream().noneMatch(p -> p.owner.equals(name))) return bytes;
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, 0);
		for (MethodNode method : node.methods) {
			for (Patch p : patches) {
				if (p.owner.equals(name) && p.method.equals(method.name) && p.desc.equals(method.desc)) p.transformer.call(null, method);
			}
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		node.accept(writer);
		return writer.toByteArray();
	}
}
