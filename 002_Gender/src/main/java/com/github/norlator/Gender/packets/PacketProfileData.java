package com.github.norlator.Gender.packets;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.logging.log4j.Level;

public class PacketProfileData<MSG>
{
	
	// Container for this packet's data.
	private PlayerPreferences profile;
	
	// Constructing a packet with data.
	public PacketProfileData(PlayerPreferences preferences)
	{
		// Storing in this packet's profile.
		profile = preferences;
	}
	
	// Reading from a network packet buffer.
	PacketProfileData(PacketBuffer buf)
	{
		// Reading data from packet buffer.
		String username = buf.func_150789_c(16);
		// Fields are read in exactly the order write emits them: username (16), uuid (36), then
		// age, gender and model as shorts. Changing one side alone misaligns every later field.
		String uuid = buf.func_150789_c(36);
		short age = buf.readShort();
		short gender = buf.readShort();
		short model = buf.readShort();
		
		// Validating data.
		boolean validUsername = (username != null && username.length() > 0);
		boolean validUuid = (uuid != null && uuid.length() > 0);
		// The packet is rejected only when both username and uuid are empty, and then profile
		// stays null.
		if(!validUsername && !validUuid)
		{
			// Packet failed validation.
			Gender.log(Level.WARN, "Invalid packet read.");
		}
		else
		{
			// Valid data, apply to temporary profile.
			profile = new PlayerPreferences("" + username.trim(), "" + uuid.trim());
			// The stored uuid and username are the untrimmed values, replacing the trimmed ones
			// passed to the constructor.
			profile.setUUID(uuid);
			profile.setUsername(username);
			// Values with no matching constant come back null and fall back to UNSET, so an age of
			// 7 becomes UNSET.
			EnumSettingAge ageSetting = EnumSettingAge.getFromValue(age);
			EnumSettingGender genderSetting = EnumSettingGender.getFromValue(gender);
			EnumSettingModel modelSetting = EnumSettingModel.getFromValue(model);
			profile.setAge(ageSetting != null ? ageSetting : EnumSettingAge.UNSET);
			profile.setGender(genderSetting != null ? genderSetting : EnumSettingGender.UNSET);
			profile.setModel(modelSetting != null ? modelSetting : EnumSettingModel.UNSET);
		}
	}
	
	// Called from PacketHandler to encode this packet.
	public static void write(PacketProfileData<PlayerPreferences> msg, PacketBuffer buf)
	{
		// Any failure while encoding is printed and swallowed, and the buffer keeps whatever was
		// already written.
		try
		{
			// Write profile data to packet buffer.
			buf.func_211400_a(msg.profile.username(), 16);
			buf.func_211400_a(msg.profile.uuid(), 36);
			EnumSettingAge age = msg.profile.getAge();
			EnumSettingGender gender = msg.profile.getGender();
			EnumSettingModel model = msg.profile.getModel();
			// Each setting is sent as its settingValue, so FEMALE goes as 1 and UNSET as -1.
			buf.writeShort(age.settingValue);
			buf.writeShort(gender.settingValue);
			buf.writeShort(model.settingValue);
		}
		catch(Exception e)
		{
			// Caught an exception.
			e.printStackTrace();
		}
	}
	
	// Called from PacketHandler to handle a received packet.
		public static void handle(PacketProfileData<PlayerPreferences> msg, Supplier<NetworkEvent.Context> context)
	{
		// The work runs later on the main thread, while the packet is marked handled right away
		// below.
		context.get().enqueueWork(() -> {
			// Nothing to do without a server.
			if(Gender.server() == null) return;
			// Sided handling of profile data.
			try
			{
				// Determine sending side.
				boolean fromPlayer = context.get().getSender() != null;
				// A non-null sender means a client sent the packet. A null sender means it came
				// from the server.
				if(fromPlayer)
				{
					// Client-side profile, store in server.
					ServerPlayerEntity sender = context.get().getSender();
					String senderUUID = sender.func_189512_bd().toString(); // Assume uuid should exist.
					String senderUsername = sender.func_200200_C_().func_150261_e(); // Assume username should exist.
					// The packet is refused only when both the username and the uuid differ from
					// the sender's, and the uuid is compared ignoring case. An accepted profile is
					// stored under the sender's own name and uuid, not the packet's.
					if(!msg.profile.username().equals(senderUsername) && !msg.profile.uuid().toString().equalsIgnoreCase(senderUUID))
					{
						// Invalid packet handling.
						Gender.log(Level.WARN, "Player " + sender.func_200200_C_().func_150261_e() + " sent another player's profile to the server. Suspicious! This should not happen -> Doing nothing.");
					}
					else
					{
						// Getting player preferences from server.
						PlayerPreferences p	= Gender.server().getListManager().getPlayerElseCreate(senderUsername, senderUUID);
						
						// Applying new preferences.
						p.setAge(msg.profile.getAge());
						p.setGender(msg.profile.getGender());
						p.setModel(msg.profile.getModel());
						
						// Debugging log message.
						Gender.log(Level.WARN,"Server recieved profile from player " + sender.func_200200_C_().func_150261_e() + "(" + p.uuid() +  "): " + p.getAge() + "; " + p.getGender() + "; " + p.getModel());
					}
				}
				else
				{
					// Profile sent by the server, store in temporary manager.
					PlayerPreferences p	= Gender.temp().getListManager().getPlayerElseCreate(msg.profile.username(), msg.profile.uuid());
					p.setAge(msg.profile.getAge());
					p.setGender(msg.profile.getGender());
					p.setModel(msg.profile.getModel());
				}
			}
			catch(Exception e)
			{
				// Caught an exception.
				e.printStackTrace();
			}
		});
			context.get().setPacketHandled(true);
	}
		
}
