/*
 * Moves player profiles between client and server over the "gender" custom-payload channel.
 * Clients send their own profile up; the server binds it to the sending player, caches it and
 * rebroadcasts it; clients cache whatever arrives. Every packet has the same layout, built by
 * writeBytes and parsed by readBytes: three bytes for the age, gender and model ordinals, then
 * UTF-8 text "name@uuid". The static channel is set only when a PacketHandler is constructed, so
 * every static send method depends on that having happened first.
 */
package com.github.norlator.gender;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.Charset;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class PacketHandler {
	/**
	 * Static, so each constructor call replaces the channel that every send method uses.
	 */
	private static FMLEventChannel channel;
	
	private static enum Side {CLIENT, SERVER,}

	public PacketHandler(FMLEventChannel c) {
		channel = c;
	}
	
	@SubscribeEvent
	public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent e) {
		try {
			ByteBuf buf = e.getPacket().payload();
			PlayerProfile p = readBytes(Side.CLIENT, buf);
			// Load received player data into cache
			Gender.client().tempMgr.getOrCreate(p, true);
			// readBytes yields null for a malformed payload, so only a parsed profile is logged.
			if (p != null) {
				Gender.logInfo("[CLIENT] Recieved packet from server: username: " + p.name() + ", gender: "
						+ p.getGender().name() + ", age: " + p.getAge().name() + ", model: " + p.getModel().name());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void sendProfileFromClientToServer(PlayerProfile p) {
		// Send local user data to server through channel
		PacketBuffer buf = writeBytes(Side.CLIENT, new PacketBuffer(Unpooled.buffer()), p);
		if (buf != null) {
			channel.sendToServer(new FMLProxyPacket(buf, "gender"));
		}
	}
	
	@SubscribeEvent
	public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent e) {
		try {
			ByteBuf buf = e.getPacket().payload();
			// The name and uuid carried in the packet are parsed but not used below; only age,
			// gender and model are copied.
			PlayerProfile received = readBytes(Side.SERVER, buf);
			if (received != null) {
				// Bind the received settings to the player who sent the packet
				EntityPlayerMP sender = ((NetHandlerPlayServer) e.getHandler()).field_147369_b;
				GameProfile gp = sender.func_146103_bH();
				// Identity comes from the connection's own game profile, so the entry is keyed by
				// the sender whatever name the packet holds; the "" + concatenation turns a null
				// name into the text "null".
				PlayerProfile r = new PlayerProfile("" + gp.getName(), "" + gp.getId().toString());
				r.setAge(received.getAge());
				r.setGender(received.getGender());
				r.setModel(received.getModel());
				// Load received player data into cache
				PlayerProfile p = Gender.server().getListManager().getOrCreate(r, true);
				Gender.logInfo("[CLIENT] Recieved packet from server: username: " + p.name() + ", gender: "
						+ p.getGender().name() + ", age: " + p.getAge().name() + ", model: " + p.getModel().name());
				// The profile returned by the list manager is what gets rebroadcast, so clients
				// receive the server's cached copy.
				sendOneFromServerToAllClients(p);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private static PlayerProfile readBytes(Side side, ByteBuf buf) {
		try {
			byte bage = buf.readByte(), bgender = buf.readByte(), bmodel = buf.readByte();
			// Everything after the three bytes, up to the buffer's capacity, is read as text, and
			// trim drops surrounding whitespace. For "abc@123" the split gives name "abc" and uuid
			// "123"; text without "@" makes s[1] throw, and the catch turns that into a null
			// result.
			String u = buf.readCharSequence(buf.capacity() - buf.readerIndex(), Charset.forName("utf-8")).toString()
					.trim();
			String[] s = u.split("@");
			String name = s[0];
			String uuid = s[1];

			// The raw bytes go to each enum's getFromValue, while writeBytes sends ordinals.
			EnumAge age = EnumAge.UNSET.getFromValue(bage);
			EnumGender gender = EnumGender.UNSET.getFromValue(bgender);
			EnumModel model = EnumModel.UNSET.getFromValue(bmodel);

			// A profile is built when either name or uuid is non-empty; both need not be.
			if (notEmpty(name) || notEmpty(uuid)) {
				PlayerProfile data = new PlayerProfile("" + name, "" + uuid);
				data.setAge(age);
				data.setGender(gender);
				data.setModel(model);
				Gender.logDebug(side.name() + ": Successfully loaded profile from datagram: " + name + " (" + uuid + "): "
						+ age.toString() + "; " + gender.toString() + "; " + model.toString());
				return data;
			} else
				Gender.logWarn(side.name() + ": Invalid packet read.");
		} catch (Exception e) {
			Gender.logWarn(side.name() + ": Invalid packet read. Error: " + e.getMessage());
		}
		return null;
	}
	
	private static boolean notEmpty(String s) {
		return (s != null) && (s.length() > 0);
	}
	
	public static void sendOneFromServerToAllClients(PlayerProfile p) {
		// Broadcast one profile from the server to every client
		PacketBuffer buf = writeBytes(Side.SERVER, new PacketBuffer(Unpooled.buffer()), p);
		if (buf != null)
			channel.sendToAll(new FMLProxyPacket(buf, "gender"));
	}
	
	public static void sendAllFromServerToOneClient(EntityPlayerMP player) {
		List<PlayerProfile> profiles = Gender.server().getListManager().getList();
		// With no list there is nothing to send.
		if (profiles == null)
			return;
		// One packet goes out per profile; an exception ends the loop, so later profiles are not
		// sent.
		try {
			for (PlayerProfile p : profiles) {
				PacketBuffer buf = writeBytes(Side.SERVER, new PacketBuffer(Unpooled.buffer()), p);
				if (buf != null) {
					channel.sendTo(new FMLProxyPacket(buf, "gender"), player);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static PacketBuffer writeBytes(Side side, PacketBuffer buf, PlayerProfile p) {
		try {
			String name = p.name();
			String uuid = p.uuid();
			EnumAge age = p.getAge();
			EnumGender gender = p.getGender();
			EnumModel model = p.getModel();

			// Each ordinal is written as a single byte, so the ordinals must fit a byte and agree
			// with what getFromValue accepts on the reading side.
			buf.writeByte(age.ordinal());
			buf.writeByte(gender.ordinal());
			buf.writeByte(model.ordinal());
			// readBytes splits this text on "@" and takes the first two pieces as name and uuid.
			buf.writeCharSequence(new StringBuffer(name + "@" + uuid), Charset.forName("utf-8"));

			Gender.logDebug(side.name() + ": Successfully converted profile to bytes: " + name + " (" + uuid + "): "
					+ age.toString() + "; " + gender.toString() + "; " + model.toString());
		} catch (Exception e) {
			Gender.logWarn(side.name() + ": Failed to convert profile to bytes. Error: " + e.getMessage());
		}
		// On failure the buffer is still returned, holding whatever was written before the
		// exception.
		return buf;
	}
}
