/*
 * Builds a client and a dedicated-server side in one process, loads the mod by scanning for its
 * mods.toml and annotated classes, and logs the local player in. apply then runs one typed line
 * against them, redraws any open screen, and returns the text gathered through Out. login and
 * logout keep the server's player list and the client world in step, and post Forge's player
 * events.
 */
package host;

/*
 * Stand-in host (not the game): one dedicated server side and one client joined in memory. It loads
 * the mod as Forge does, logs the player in, and then takes typed lines as the user's acts (see
 * "help"), returning what the host shows.
 */
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.ConfigGuiHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Host implements Function<String, String> {
	private static final String HELP = String.join("\n",
			"key <K>                        press and release a key (a letter, or a GLFW key code)",
			"screen                         print the open screen",
			"click <label>                  click the widget with that label",
			"type <text>                    type text into the focused field",
			"enter                          press Enter",
			"select <row>                   click row <row> (from 1) of the screen's list",
			"/<command>                     your own chat command",
			"as <player> /<command>         another player's chat command",
			"console <command>              a command typed on the server console",
			"op <player>                    make a player operator",
			"join <player> [uuid] [version] another player joins; version: its client's channel version (the mod's own, absent, or other text)",
			"leave <player>                 another player leaves",
			"send <player> <age> <gender> <model> [name]   that player's own client sends its profile (ordinals), under its name or another",
			"render                         render a frame: players and zombies",
			"hurt <player>                  hurt a player",
			"wear <player> <item|none>      put an item in a player's chest slot",
			"zombie <id> [baby]             add a zombie",
			"mods                           the mod list: loaded mods, and which have a configuration screen",
			"mods config <mod>              open a mod's configuration screen from the mod list",
			"quit                           log out and stop");

	private final Minecraft mc;
	private final MinecraftServer server;
	private final String modId = "gender";

	public Host(String[] args) throws Exception {
		Map<String, String> opt = new TreeMap<>(Map.of("--username", "Dev", "--gameDir", "run/client", "--serverDir", "run/server"));
		for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
		String name = opt.get("--username");
		UUID uuid = opt.containsKey("--uuid") ? UUID.fromString(opt.get("--uuid")) : offlineUuid(name);
		File gameDir = new File(opt.get("--gameDir")), serverDir = new File(opt.get("--serverDir"));
		gameDir.mkdirs();
		serverDir.mkdirs();

		Out.line("[host] client " + name + " (" + uuid + ") in " + gameDir + ", dedicated server in " + serverDir);
		mc = new Minecraft(gameDir, new User(name, uuid.toString()));
		server = new MinecraftServer(serverDir);
		// The server is built and handed to the lifecycle hooks before the mod loads, the reverse
		// of Forge, which loads mods at startup before any server exists; the mod's subscribers
		// are not yet registered at this point.
		ServerLifecycleHooks.handleServerAboutToStart(server);
		loadMod();
		for (KeyMapping k : ClientRegistry.KEYS) Out.line("[host] key " + k.m_90860_() + " = " + keyName(k.getKey().m_84873_()) + " (" + k.m_90882_() + ")");
		// Commands are registered once, at start, whereas Forge posts this event again each time
		// the server rebuilds its commands, as on a reload.
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		Out.line("[server] started");
		login(name, uuid, true, null);
	}

	private static UUID offlineUuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** Loads the mod as Forge does: mods.toml, the @Mod class built in its context, subscribers, lifecycle events. */
	private void loadMod() throws Exception {
		URL toml = null;
		for (URL u : Collections.list(getClass().getClassLoader().getResources("META-INF/mods.toml"))) {
			String text = new String(u.openStream().readAllBytes(), StandardCharsets.UTF_8);
			// The mods.toml is matched by searching its text for the mod id with spaces removed,
			// not parsed as TOML as Forge does, and only this one mod is loaded.
			if (text.replace(" ", "").contains("modId=\"" + modId + "\"")) toml = u;
		}
		if (toml == null) throw new IllegalStateException("No mods.toml declares the mod " + modId);
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		for (String cls : classesBeside(toml)) {
			Class<?> c = Class.forName(cls, false, getClass().getClassLoader());
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId)) modClass = c;
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) subscribers.add(c);
		}
		if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
		FMLJavaModLoadingContext.set(context);
		ModLoadingContext.get().setActiveMod(modId);
		modClass.getConstructor().newInstance();
		Out.line("[host] loaded mod " + modId + " (" + modClass.getName() + ")");
		List<Dist> running = List.of(Dist.CLIENT, Dist.DEDICATED_SERVER);
		for (Class<?> c : subscribers) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			// Both sides run here, so a subscriber is registered for whatever sides it names,
			// while Forge registers only those meant for the side it runs as.
			if (Arrays.stream(sub.value()).noneMatch(running::contains)) continue;
			(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
		}
		// Both setup events go to the one mod bus here; under Forge a process gets only the one
		// for its own side.
		context.getModEventBus().post(new FMLClientSetupEvent());
		context.getModEventBus().post(new FMLDedicatedServerSetupEvent());
		context.getModEventBus().post(new EntityRenderersEvent.AddLayers());
	}

	/** The names of the classes in the folder or jar that holds the mods.toml. */
	private static List<String> classesBeside(URL toml) throws Exception {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			for (JarEntry e : Collections.list(((JarURLConnection) toml.openConnection()).getJarFile().entries())) {
				if (e.getName().endsWith(".class")) names.add(e.getName());
			}
		} else {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString()));
			}
		}
		names.replaceAll(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.'));
		return names;
	}

	/** Forge's login handshake, then the join; a null version is the mod's own. */
	private void login(String name, UUID uuid, boolean local, String version) {
		for (SimpleChannel c : NetworkRegistry.CHANNELS) {
			String client = version == null ? c.version() : version;
			boolean absent = client.equals(NetworkRegistry.ABSENT);
			if (!c.serverAccepts(client) || !absent && !c.clientAccepts(c.version())) {
				Out.line("[server] " + name + " was refused: mismatched mod channel " + c.name() + " (client " + client + ", server " + c.version() + ")");
				return;
			}
		}
		ServerPlayer sp = new ServerPlayer(server, name, uuid);
		sp.connection = new Connection(sp, local);
		server.players.add(sp);
		if (local) {
			mc.connection = sp.connection;
			mc.f_91073_ = new ClientLevel();
			mc.f_91074_ = new LocalPlayer(name, uuid);
			mc.f_91073_.m_6907_().add(mc.f_91074_);
		} else if (mc.f_91073_ != null) {
			RemotePlayer other = new RemotePlayer(name, uuid);
			other.x = 2 * mc.f_91073_.m_6907_().size();
			mc.f_91073_.m_6907_().add(other);
		}
		Out.line("[server] " + name + " joined the game");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
		if (local) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent(sp.connection));
	}

	private void logout(ServerPlayer sp) {
		server.players.remove(sp);
		sp.connection.disconnect();
		Out.line("[server] " + sp.m_7755_().getString() + " left the game");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(sp));
		if (sp.connection.isLocal()) {
			MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent(sp.connection));
			mc.m_91346_(null);
			mc.f_91073_ = null;
			mc.f_91074_ = null;
		} else if (mc.f_91073_ != null) {
			mc.f_91073_.m_6907_().removeIf(p -> p.m_142081_().equals(sp.m_142081_()));
		}
	}

	@Override
	public String apply(String line) {
		line = line.trim();
		Screen before = mc.f_91080_;
		try {
			if (!line.isEmpty()) act(line);
			// A screen is drawn once after each typed line here, rather than every frame as in the
			// game.
			if (mc.f_91080_ != null) frame();
			if (line.equals("screen")) printScreen();
			if (mc.f_91080_ != before) Out.line(mc.f_91080_ == null ? "[host] screen closed" : "[host] screen: " + mc.f_91080_.m_96636_().getString());
		} catch (RuntimeException e) {
			Out.line("[host] error: " + e);
			e.printStackTrace();
		}
		return Out.take();
	}

	private void act(String line) {
		String[] w = line.split("\\s+");
		String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
		switch (w[0]) {
		case "help" -> Out.line(HELP);
		case "key" -> key(keyCode(rest));
		case "enter" -> key(257);
		case "screen" -> screen();
		case "click" -> click(rest);
		case "type" -> {
			for (char c : rest.toCharArray()) {
				if (!screen().m_5534_(c, 0)) {
					Out.line("[host] no field has the focus");
					break;
				}
			}
		}
		case "select" -> select(Integer.parseInt(rest));
		case "as" -> command(player(w[1]).m_20203_(), rest.substring(w[1].length()).trim());
		case "console" -> command(new CommandSourceStack("Server", 4), rest);
		case "op" -> {
			server.ops.add(player(rest).m_7755_().getString());
			Out.line("[server] Made " + rest + " a server operator");
		}
		case "join" -> {
			boolean id = w.length > 2 && w[2].matches("\\p{XDigit}{8}(-\\p{XDigit}{4}){3}-\\p{XDigit}{12}");
			int at = id ? 3 : 2;
			String version = w.length > at ? w[at] : null;
			login(w[1], id ? UUID.fromString(w[2]) : offlineUuid(w[1]), false, "absent".equals(version) ? NetworkRegistry.ABSENT : version);
		}
		case "leave" -> logout(player(rest));
		case "send" -> send(player(w[1]), w[2], w[3], w[4], w.length > 5 ? w[5] : w[1]);
		case "render" -> render();
		case "hurt" -> MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player(rest)));
		case "wear" -> clientPlayer(w[1]).armor.set(2, w[2].equals("none") ? ItemStack.EMPTY : new ItemStack(new Item(w[2])));
		case "zombie" -> mc.f_91073_.zombies.add(new Zombie(Integer.parseInt(w[1]), w.length > 2 && w[2].equals("baby")));
		case "mods" -> mods(w);
		case "quit" -> {
			if (mc.connection != null) logout(mc.connection.player);
			Out.line("[host] stopped");
		}
		default -> {
			if (line.startsWith("/")) command(mc.connection.player.m_20203_(), line);
			else Out.line("[host] unknown word " + w[0] + " (try help)");
		}
		}
	}

	/** Forge's mod list: each loaded mod and whether it has a configuration screen; its Config button opens that screen over the list. */
	private void mods(String[] w) {
		// With no mod named, only this mod is listed, unlike Forge's mod list, which shows every
		// loaded mod.
		String id = w.length == 1 ? modId : w[w.length - 1];
		ConfigGuiHandler.ConfigGuiFactory f = ModLoadingContext.get().extension(id, ConfigGuiHandler.ConfigGuiFactory.class);
		if (w.length == 1) Out.line("[mods] " + id + (f != null ? "  [Config]" : "  (no configuration screen)"));
		else if (f == null) Out.line("[mods] " + id + " has no configuration screen");
		else mc.m_91346_(f.screenFunction().apply(mc, mc.f_91080_));
	}

	private ServerPlayer player(String name) {
		ServerPlayer p = server.getPlayer(name);
		if (p == null) throw new IllegalArgumentException("no player " + name);
		return p;
	}

	private AbstractClientPlayer clientPlayer(String name) {
		for (AbstractClientPlayer p : mc.f_91073_.m_6907_()) if (p.m_7755_().getString().equalsIgnoreCase(name)) return p;
		throw new IllegalArgumentException("no player " + name + " in the client world");
	}

	private Screen screen() {
		if (mc.f_91080_ == null) throw new IllegalStateException("no screen is open");
		return mc.f_91080_;
	}

	private void command(CommandSourceStack source, String command) {
		server.m_129892_().m_82117_(source, command);
	}

	private static int keyCode(String k) {
		if (k.length() == 1 && Character.isLetterOrDigit(k.charAt(0))) return Character.toUpperCase(k.charAt(0));
		return switch (k.toLowerCase()) {
		case "escape", "esc" -> 256;
		case "enter" -> 257;
		case "backspace" -> 259;
		default -> Integer.parseInt(k);
		};
	}

	private static String keyName(int code) {
		return code >= 32 && code < 127 ? String.valueOf((char) code) : String.valueOf(code);
	}

	/** A key press goes to the open screen, then both press and release go out as key input events. */
	private void key(int code) {
		if (mc.f_91080_ != null) mc.f_91080_.m_7933_(code, 0, 0);
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(code, 1));
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(code, 0));
	}

	private void click(String label) {
		for (GuiEventListener child : screen().children()) {
			if (child instanceof AbstractWidget w && w.m_6035_().getString().equalsIgnoreCase(label)) {
				if (!screen().m_6375_(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0)) Out.line("[host] " + label + " did not take the click");
				return;
			}
		}
		Out.line("[host] no widget " + label + " on this screen");
	}

	private void select(int row) {
		for (GuiEventListener child : screen().children()) {
			if (child instanceof ObjectSelectionList<?> list) {
				double[] at = list.rowPoint(row - 1);
				screen().m_6375_(at[0], at[1], 0);
				return;
			}
		}
		Out.line("[host] no list on this screen");
	}

	/** Draws the open screen once, as each frame does. */
	private void frame() {
		Font font = mc.f_91062_;
		font.drawn.clear();
		mc.f_91080_.m_6305_(new PoseStack(), -1, -1, 0);
	}

	private void printScreen() {
		Screen s = screen();
		Out.line("== " + s.m_96636_().getString() + " ==");
		Map<Integer, List<Font.Drawn>> rows = new TreeMap<>();
		for (Font.Drawn d : mc.f_91062_.drawn) rows.computeIfAbsent(Math.round(d.y()), y -> new ArrayList<>()).add(d);
		for (List<Font.Drawn> row : rows.values()) {
			row.sort((a, b) -> Float.compare(a.x(), b.x()));
			Out.line("  " + String.join("  ", row.stream().map(Font.Drawn::text).toList()));
		}
		List<String> widgets = new ArrayList<>();
		for (GuiEventListener child : s.children()) {
			if (child instanceof EditBox e) widgets.add("[" + e.m_6035_().getString() + ": \"" + e.m_94155_() + "\"" + (e.m_93696_() ? " focused" : "") + "]");
			else if (child instanceof AbstractWidget w) widgets.add("[" + w.m_6035_().getString() + (w.f_93623_ ? "" : " (inactive)") + "]");
			else if (child instanceof ObjectSelectionList<?> list) {
				int sel = -1;
				for (int i = 0; i < list.rows(); i++) if (list.m_7987_(i)) sel = i + 1;
				widgets.add("[list: " + list.rows() + " rows" + (sel > 0 ? ", row " + sel + " selected" : "") + "]");
			}
		}
		Out.line("  widgets: " + String.join(" ", widgets));
	}

	/** The remote client of a player sends a profile: the three ordinals, then "name@uuid" (the uuid its own only under its own name). */
	private void send(ServerPlayer from, String age, String gender, String model, String name) {
		UUID uuid = name.equalsIgnoreCase(from.m_7755_().getString()) ? from.m_142081_() : offlineUuid(name);
		byte[] text = (name + "@" + uuid).getBytes(StandardCharsets.UTF_8);
		byte[] frame = new byte[4 + text.length];
		frame[0] = 1;
		frame[1] = Byte.parseByte(age);
		frame[2] = Byte.parseByte(gender);
		frame[3] = Byte.parseByte(model);
		System.arraycopy(text, 0, frame, 4, text.length);
		for (SimpleChannel c : NetworkRegistry.CHANNELS) {
			if (c.name().m_135827_().equals(modId)) c.receive(frame, NetworkDirection.PLAY_TO_SERVER, from);
		}
	}

	/** One frame of the world: each player, then each zombie, through its renderer. */
	private void render() {
		List<Entity> all = new ArrayList<>(mc.f_91073_.m_6907_());
		all.addAll(mc.f_91073_.zombies);
		MultiBufferSource buffers = type -> {
			RenderLog.add("buffer " + type);
			return new BufferBuilder();
		};
		for (Entity e : all) {
			RenderLog.take();
			mc.m_91290_().m_114384_(e, e.x, e.y, e.z, 0, 1, new PoseStack(), buffers, 15728880);
			String who = e instanceof Zombie z ? "zombie " + z.m_142049_() + (z.m_6162_() ? " (baby)" : "") : e.m_7755_().getString();
			Out.line("[render] " + who + ": " + String.join("; ", RenderLog.take()));
		}
	}
}
