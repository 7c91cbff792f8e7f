/*
 * Moves settings over the gender channel in one layout: an int byte count, the username bytes,
 * then female, child and model bytes. A client sends its own choice to the server, which stores it
 * on side 2 and rebroadcasts the keeper to all clients; clients store what the server sends on
 * side 2 too. The channel is a static set by the constructor, so an instance must exist before any
 * static send method is called.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper.PSObj;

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
     * Shared by all static senders; a send before construction hits a null channel.
     */
    private static FMLEventChannel packetHandler;

    public PacketHandler(FMLEventChannel packetHandler) {
        PacketHandler.packetHandler = packetHandler;
    }

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) {
        try {
            ByteBuf payload = event.getPacket().payload();
            // Skips the username the client wrote and takes the name from the connection's player
            // instead, so a packet only changes the sender's own entry.
            payload.skipBytes(payload.readInt());
            String username = ((NetHandlerPlayServer) event.getHandler()).field_147369_b.func_70005_c_();

            // Client booleans arrive as bytes 1 or 0, so gender and age from a client are never
            // -1.
            byte gender = payload.readByte();
            byte age = payload.readByte();
            byte model = payload.readByte();
            if (Byte.valueOf(gender) == null || Byte.valueOf(age) == null || Byte.valueOf(model) == null) {
                return;
            }
            Gender.logInfo("[SERVER] Recieved packet from '" + username + "' setting their gender to '"
                    + gender + "', age to '" + age + "', and model to '" + model + "'");
            PlayerSettingKeeper keeper = PlayerSettingsManager.instance.getOrCreate(username);
            keeper.setOrCreateForSideWithSettings((byte) 2, gender, age, model);
            sendFromServerBroadcastOne(keeper);
        } catch (Exception e) {
            // A packet that throws while being read is dropped without logging.
            return;
        }
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
        try {
            ByteBuf payload = event.getPacket().payload();
            // Reads the byte count, then that many bytes decoded with the platform charset.
            String username = new String(payload.readBytes(payload.readInt()).array());

            byte gender = payload.readByte();
            byte age = payload.readByte();
            byte model = payload.readByte();
            Gender.logInfo("[CLIENT] Recieved packet from server: " + "username: " + username + ", gender: " + gender + ", age: "
                    + age + ", model: " + model);
            PlayerSettingsManager.instance.getOrCreate(username).setOrCreateForSideWithSettings(
                    (byte) 2, gender, age, model);
        } catch (Exception e) {
            return;
        }
    }

    public static void sendFromServerBroadcastAll() {
        ArrayList<PlayerSettingsManager.PlayerSettingKeeper> players = PlayerSettingsManager.getKeepers();
        PacketBuffer p;
        // Each keeper goes out in its own packet to every client, from the last in the list to the
        // first.
        for (int j = players.size() - 1; j >= 0; j--) {
            p = prepareServerPacket(players.get(j));
            if (p != null) {
                packetHandler.sendToAll(new FMLProxyPacket(p, "gender"));
            }
        }
    }

    public static void sendFromServerBroadcastOne(PlayerSettingKeeper k) {
        // A keeper without server settings yields an empty buffer.
        packetHandler.sendToAll(new FMLProxyPacket(prepareServerPacket(k), "gender"));
    }

    public static void sendFromServerToPlayer(EntityPlayerMP player) {
        ArrayList<PlayerSettingsManager.PlayerSettingKeeper> players = PlayerSettingsManager.getKeepers();
        if (players == null) {
            return;
        }
        try {
            // Only keepers whose username is among the online names are sent, each to the joining
            // player alone.
            List<String> onlinePlayers = Arrays.asList(
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72369_d());
            for (int j = players.size() - 1; j >= 0; j--) {
                PlayerSettingKeeper p = players.get(j);
                if (onlinePlayers.contains(p.getUsername())) {
                    packetHandler.sendTo(
                            new FMLProxyPacket(prepareServerPacket(p), "gender"), player);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    private static PacketBuffer prepareServerPacket(PlayerSettingKeeper keeper) {
        PacketBuffer pb = new PacketBuffer(Unpooled.buffer());
        String username = keeper.getUsername();
        PSObj psServer = keeper.getServer();
        if (psServer != null) {
            byte isFemale = psServer.isFemale();
            byte isChild = psServer.isChild();
            byte model = psServer.getModel();
            // The count is in encoded bytes, not characters: a five-letter ASCII name gives 5, so
            // the packet is 4 + 5 + 3 = 12 bytes.
            pb.writeInt(username.getBytes().length);
            pb.writeBytes(username.getBytes());
            pb.writeByte(isFemale);
            pb.writeByte(isChild);
            pb.writeByte(model);
            Gender.logInfo("Server sending packet to " + username + ": " + "Female "
                    + isFemale + "  Child " + isChild + "  Model " + model);
        }
        return pb;
    }

    public static void sendClientPlayerInfo(boolean isFemale, boolean isChild, byte model) {
        // The username comes from the client session, though the server reads its name from the
        // connection instead.
        String username = Minecraft.func_71410_x().func_110432_I().func_111285_a();
        PacketBuffer pb = new PacketBuffer(Unpooled.buffer());
        pb.writeInt(username.getBytes().length);
        pb.writeBytes(username.getBytes());
        // Each boolean is written as one byte, matching the server's readByte calls.
        pb.writeBoolean(isFemale);
        pb.writeBoolean(isChild);
        pb.writeByte(model);
        Gender.logInfo("Client sending packet: " + " Female " + isFemale + "  Child "
                + isChild + "  Model " + model);
        packetHandler.sendToServer(new FMLProxyPacket(pb, "gender"));
    }

}
