/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> List.copyOf(ServerLifecycleHooks.getCurrentServer().players));
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> List.of(s.get()));

	private final Function<Supplier<T>, List<ServerPlayer>> targets;

	private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }

	public PacketTarget noArg() { return new PacketTarget(targets.apply(() -> null)); }

	/**
	 * Unlike Forge, which resolves the players when a packet is sent, this stub resolves them
	 * here, when the target is made.
	 */
	public PacketTarget with(Supplier<T> arg) { return new PacketTarget(targets.apply(arg)); }

	public static class PacketTarget {
		private final List<ServerPlayer> players;

		PacketTarget(List<ServerPlayer> players) { this.players = players; }

		public List<ServerPlayer> players() { return players; }
	}
}
