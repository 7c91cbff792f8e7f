/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.network.simple;

import host.Out;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel between the client and the server joined in memory: each message is encoded to bytes
 * (one id byte, then what the encoder wrote) and decoded on the other side from a buffer that holds
 * exactly the message.
 */
public class SimpleChannel {
	private record Message<M>(int id, Class<M> type, BiConsumer<M, ByteBuf> encoder, Function<ByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

	private final ResourceLocation name;
	private final Supplier<String> version;
	private final Predicate<String> clientAccepted, serverAccepted;
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();
	private final Map<Integer, Message<?>> byId = new HashMap<>();

	public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
		this.name = name;
		this.version = version;
		this.clientAccepted = clientAccepted;
		this.serverAccepted = serverAccepted;
	}

	public ResourceLocation name() { return name; }

	public String version() { return version.get(); }

	/** The login handshake: whether the client side accepts the server's version of this channel. */
	public boolean clientAccepts(String serverVersion) { return clientAccepted.test(serverVersion); }

	/** The login handshake: whether the server side accepts the joining client's version of this channel. */
	public boolean serverAccepts(String clientVersion) { return serverAccepted.test(clientVersion); }

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(type, id); }

	public class MessageBuilder<M> {
		private final Class<M> type;
		private final int id;
		private BiConsumer<M, ByteBuf> encoder;
		private Function<ByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(Class<M> type, int id) {
			this.type = type;
			this.id = id;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, ByteBuf> e) { encoder = e; return this; }

		public MessageBuilder<M> decoder(Function<ByteBuf, M> d) { decoder = d; return this; }

		public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }

		public void add() {
			Message<M> m = new Message<>(id, type, encoder, decoder, consumer);
			byType.put(type, m);
			byId.put(id, m);
		}
	}

	@SuppressWarnings("unchecked")
	private <M> byte[] encode(M msg) {
		Message<M> m = (Message<M>) byType.get(msg.getClass());
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(m.id);
		m.encoder.accept(msg, buf);
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		return bytes;
	}

	/** Sends from the client's connection to the server. */
	public <M> void sendToServer(M msg) {
		ServerPlayer self = Minecraft.m_91087_().connection.player;
		receive(encode(msg), NetworkDirection.PLAY_TO_SERVER, self);
	}

	/** Sends from the server to each target player's client. */
	public <M> void send(PacketDistributor.PacketTarget target, M msg) {
		byte[] frame = encode(msg);
		for (ServerPlayer p : target.players()) {
			if (p.connection.isLocal()) {
				receive(frame, NetworkDirection.PLAY_TO_CLIENT, null);
			} else {
				Out.line("[net] " + name + " -> " + p.m_7755_().getString() + ": message " + frame[0] + ", " + (frame.length - 1) + " bytes");
			}
		}
	}

	/** Decodes a frame that arrived on this side and hands it to the message's consumer. */
	@SuppressWarnings("unchecked")
	public void receive(byte[] frame, NetworkDirection direction, ServerPlayer sender) {
		Message<Object> m = (Message<Object>) byId.get((int) frame[0]);
		if (m == null) {
			Out.line("[net] " + name + ": unknown message " + frame[0]);
			return;
		}
		Out.line("[net] " + name + " message " + frame[0] + " (" + (frame.length - 1) + " bytes) to the "
				+ (direction == NetworkDirection.PLAY_TO_SERVER ? "server from " + sender.m_7755_().getString() : "client"));
		Object msg = m.decoder.apply(Unpooled.wrappedBuffer(Arrays.copyOfRange(frame, 1, frame.length)));
		if (msg == null) {
			Out.line("[net] " + name + ": message " + frame[0] + " could not be decoded and was dropped");
			return;
		}
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		m.consumer.accept(msg, () -> context);
	}
}
