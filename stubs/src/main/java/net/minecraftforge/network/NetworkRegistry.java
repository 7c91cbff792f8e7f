/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	public static final String ABSENT = "ABSENT";
	public static final String ACCEPTVANILLA = "ALLOWVANILLA";
	public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

	public static class ChannelBuilder {
		private final ResourceLocation name;
		private Predicate<String> clientAccepted, serverAccepted;
		private Supplier<String> version;

		private ChannelBuilder(ResourceLocation name) { this.name = name; }

		public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

		public ChannelBuilder clientAcceptedVersions(Predicate<String> p) { clientAccepted = p; return this; }

		public ChannelBuilder serverAcceptedVersions(Predicate<String> p) { serverAccepted = p; return this; }

		public ChannelBuilder networkProtocolVersion(Supplier<String> v) { version = v; return this; }

		/**
		 * Unlike Forge, which rejects a second channel under a name already registered, this stub
		 * adds every channel without checking its name.
		 */
		public SimpleChannel simpleChannel() {
			SimpleChannel channel = new SimpleChannel(name, version, clientAccepted, serverAccepted);
			CHANNELS.add(channel);
			return channel;
		}
	}
}
