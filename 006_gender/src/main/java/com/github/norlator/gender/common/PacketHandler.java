/*
 * Carries per-player settings, a name plus three bytes, over the "gender" channel in both
 * directions. A client sends its own values with sendClientPlayerInfo. onServerPacket stores them
 * through PlayerSettingsLogic.temp() and rebroadcasts that one entry to every client, and
 * onClientPacket stores each broadcast entry locally. Server packets are an int length, the name
 * bytes, then three single bytes, and both readers parse that same layout. The static channel is
 * set by the constructor, so an instance must exist before any static send method runs.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.client.Config;
import com.github.norlator.gender.settings.PSObj;
import com.github.norlator.gender.settings.PlayerSettingsLogic;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class PacketHandler {

    /**
     * Shared by every static send method; each construction overwrites it.
     */
    private static FMLEventChannel packetHandler;

    public PacketHandler(FMLEventChannel packetHandler) {
        PacketHandler.packetHandler = packetHandler;
    }

    /**
     * Handles a client's settings packet. The name the client wrote is skipped and the stored name
     * is taken from the connection's handler, so the entry is keyed by the sending connection
     * rather than by the payload.
     */
    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) {
        try {
            ByteBuf payload = event.getPacket().payload();
            int nameLength = payload.readInt();
            // A length that is negative or larger than what remains ends handling without storing
            // anything; for example, a length of 10 with 7 readable bytes returns here.
            if (nameLength < 0 || nameLength > payload.readableBytes()) {
                return;
            }
            payload.skipBytes(nameLength);
            String username = ((NetHandlerPlayServer) event.getHandler()).field_147369_b.func_70005_c_();
            // Read order is gender, age, model, matching the client's isFemale, isChild, model;
            // getOrCreate below takes them in the order age, gender, model.
            byte gender = payload.readByte();
            byte age = payload.readByte();
            byte model = payload.readByte();

            if (Byte.valueOf(gender) != null || Byte.valueOf(age) != null || Byte.valueOf(model) != null) {
                Gender.logInfo("[SERVER] Recieved packet from '" + username + "' setting their gender to '" + gender + "', age to '" + age + "', and model to '" + model + "'");
                PSObj k = PlayerSettingsLogic.temp().getOrCreate(username, age, gender, model);
                sendFromServerBroadcastOne(k);
            }
        } catch (Exception e) {
            // Any read or cast failure is dropped, such as a packet missing its three trailing
            // bytes; the stack trace is printed only when the debug option is on.
            if (Config.config().debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one server broadcast entry on this side; the client only stores it and sends nothing
     * back.
     */
    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
        try {
            ByteBuf payload = event.getPacket().payload();
            // The leading int gives how many name bytes follow; they become a String with the
            // platform default charset, the same one prepareServerPacket used to encode them.
            String username = new String(payload.readBytes(payload.readInt()).array());
            byte gender = payload.readByte();
            byte age = payload.readByte();
            byte model = payload.readByte();
            Gender.logInfo("[CLIENT] Recieved packet from server: username: " + username + ", gender: " + gender + ", age: " + age + ", model: " + model);
            PlayerSettingsLogic.temp().getOrCreate(username, age, gender, model);
        } catch (Exception e) {
            if (Config.config().debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one packet to all clients for each stored server entry, so N entries mean N
     * broadcasts; an entry for which no packet is built is skipped.
     */
    public static void sendFromServerBroadcastAll() {
        ArrayList<PSObj> players = PlayerSettingsLogic.server().list();

        for (PSObj k : players) {
            PacketBuffer p = prepareServerPacket(k);
            if (p != null) {
                packetHandler.sendToAll(new FMLProxyPacket(p, "gender"));
            }
        }
    }

    /**
     * Used after a client's update so every connected client receives that player's new values.
     */
    public static void sendFromServerBroadcastOne(PSObj k) {
        packetHandler.sendToAll(new FMLProxyPacket(prepareServerPacket(k), "gender"));
    }

    /**
     * Catches one player up on stored entries, sending only to that player; a null list means
     * nothing is sent.
     */
    public static void sendFromServerToPlayer(EntityPlayerMP player) {
        ArrayList<PSObj> players = PlayerSettingsLogic.server().list();
        if (players == null) {
            return;
        }

        try {
            // Only entries whose name is in the running server's current online list are sent,
            // dedicated or integrated. Others stay stored but are not sent to this player.
            List<String> onlinePlayers = Arrays.asList(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72369_d());

            // Walks the list from its last index down, so with three entries the packets go out
            // for indices 2, 1, 0.
            for (int j = players.size() - 1; j >= 0; j--) {
                PSObj p = players.get(j);
                if (onlinePlayers.contains(p.username())) {
                    packetHandler.sendTo(new FMLProxyPacket(prepareServerPacket(p), "gender"), player);
                }
            }
        } catch (Exception e) {
            if (Config.config().debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the layout the client reader expects: an ASCII name such as "Alex" gives the int 4,
     * four name bytes and three value bytes, 11 bytes in all.
     */
    private static PacketBuffer prepareServerPacket(PSObj k) {
        PacketBuffer packetBuffer = new PacketBuffer(Unpooled.buffer());

        String username = k.username();
        byte isFemale = k.isFemale();
        byte isChild = k.isChild();
        byte model = k.getModel();

        packetBuffer.writeInt(username.getBytes().length);
        packetBuffer.writeBytes(username.getBytes());
        packetBuffer.writeByte(isFemale);
        packetBuffer.writeByte(isChild);
        packetBuffer.writeByte(model);

        Gender.logInfo("Server sending packet to " + username + ": Female " + isFemale
                        + "  Child " + isChild + "  Model " + model);

        return packetBuffer;
    }

    /**
     * Sends this client's own values to the server. The session name is written only to keep the
     * layout, since onServerPacket skips it. Each boolean is written as one byte, 1 or 0, which
     * the server reads back with readByte.
     */
    public static void sendClientPlayerInfo(boolean isFemale, boolean isChild, byte model) {
        PacketBuffer packetBuffer = new PacketBuffer(Unpooled.buffer());
        String username = Minecraft.func_71410_x().func_110432_I().func_111285_a();

        packetBuffer.writeInt(username.getBytes().length);
        packetBuffer.writeBytes(username.getBytes());
        packetBuffer.writeBoolean(isFemale);
        packetBuffer.writeBoolean(isChild);
        packetBuffer.writeByte(model);
        Gender.logInfo("Client sending packet:  Female " + isFemale + "  Child " + isChild + "  Model " + model);

        packetHandler.sendToServer(new FMLProxyPacket(packetBuffer, "gender"));
    }
}
