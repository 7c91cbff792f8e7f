/*
 * Sets up the Forge channel for player profile packets; the constructor does all setup, so channel
 * is ready once built.
 */
package com.github.norlator.Gender.packets;

import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class PacketHandler
{
	
	private final String PROTOCOL_VERSION = "1";
	public SimpleChannel channel;
	
	// On construction, sets up network communication for Gender.
	public PacketHandler()
	{
		init();
	}
	
	// Setting up Forge network.
	private void init()
	{
		// Peers without the channel or running vanilla also pass, so either side may lack the mod.
		final Predicate<String> accepted = v -> PROTOCOL_VERSION.equals(v) || NetworkRegistry.ABSENT.equals(v) || NetworkRegistry.ACCEPTVANILLA.equals(v);
		channel = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("gender:gender"))
				.clientAcceptedVersions(accepted)
				.serverAcceptedVersions(accepted)
				.networkProtocolVersion(() -> PROTOCOL_VERSION)
				.simpleChannel();
		// Index 1: write encodes, the buffer constructor decodes, handle runs on receipt.
		channel.registerMessage(1, PacketProfileData.class, PacketProfileData::write, PacketProfileData::new, PacketProfileData::handle);
	}
	
}
