/*
 * Opens the mod's network channel and registers the profile packet on it, and constructing a
 * handler does both.
 */
package com.github.norlator.Gender.sides;

import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class PacketHandler
{
    private final String PROTOCOL_VERSION = "1";
    public SimpleChannel channel;

    public PacketHandler()
    {
        init();
    }

    private void init()
    {
        // A peer passes if it reports protocol "1", or reports the channel as absent or vanilla,
        // so a side without this channel is not refused.
        final Predicate<String> accepted = v -> PROTOCOL_VERSION.equals (v) ||
            NetworkRegistry.ABSENT.equals (v) || NetworkRegistry.ACCEPTVANILLA.equals (v);
        channel = NetworkRegistry.ChannelBuilder
            .named (new ResourceLocation ("gender:gender"))
            .clientAcceptedVersions (accepted)
            .serverAcceptedVersions (accepted)
            .networkProtocolVersion (() -> PROTOCOL_VERSION)
            .simpleChannel();

        // Discriminator 1 binds write as the encoder, the buffer constructor as the decoder and
        // handle as the handler. Both sides must register it the same way.
        channel.registerMessage (1, PacketProfileData.class,
            PacketProfileData::write,
            PacketProfileData::new,
            PacketProfileData::handle);
    }
}
