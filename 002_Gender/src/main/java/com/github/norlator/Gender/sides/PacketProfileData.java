/*
 * Encodes a player's preferences as two strings and three shorts, decodes them into a new
 * PlayerPreferences, and applies them when they arrive. On the server, the values go through an
 * identity check and are then copied into the sender's own entry in the server list manager. On
 * the client, they go into the temporary list manager under the packet's name and id. write and
 * the buffer constructor must keep the same field order.
 */
package com.github.norlator.Gender.sides;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.settings.EnumSettingAge;
import com.github.norlator.Gender.settings.EnumSettingGender;
import com.github.norlator.Gender.settings.EnumSettingModel;
import com.github.norlator.Gender.settings.PlayerPreferences;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.logging.log4j.Level;

/**
 * Carries a player's profile preferences between client and server
 * to keep both sides' list managers in sync.
 */
public class PacketProfileData <MSG>
{
    /**
     * Left null by the decoder when the packet carries neither a name nor an id.
     */
    private PlayerPreferences profile;

    /**
     * Stores the given profile itself, so write encodes whatever values it holds at that time.
     */
    public PacketProfileData (PlayerPreferences p)
    {
        this.profile = p;
    }

    PacketProfileData (PacketBuffer buf)
    {
        // Reads in write's order: first the name and id strings with the same limits, 16 and 36,
        // then age, gender and model as shorts.
        String username = buf.func_150789_c (16);
        String uuid = buf.func_150789_c (36);
        short age = buf.readShort();
        short gender = buf.readShort();
        short model = buf.readShort();

        boolean validUsername = username != null && username.length() > 0;
        boolean validUuid = uuid != null && uuid.length() > 0;
        if (!validUsername && !validUuid)
        {
            Gender.log(Level.WARN, "Invalid packet read.");
        }
        else
        {
            // Instance fresh preferences in a newly instanced profile
            // and pass it to be processed
            this.profile = new PlayerPreferences ("" + username.trim(), "" + uuid.trim());
            this.profile.setUUID (uuid);
            this.profile.setUsername (username);

            EnumSettingAge ageSetting = EnumSettingAge.getFromValue (age);
            EnumSettingGender genderSetting = EnumSettingGender.getFromValue (gender);
            EnumSettingModel modelSetting = EnumSettingModel.getFromValue (model);
            // An unmatched code, for example age 7, is logged and leaves that field at the
            // configured default from PlayerPreferences. FlatList differs here, since it sets
            // UNSET.
            if (ageSetting == null || genderSetting == null || modelSetting == null)
            {
                Gender.log(Level.WARN, "Invalid packet read.");
            }
            if (ageSetting != null) this.profile.setAge (ageSetting);
            if (genderSetting != null) this.profile.setGender (genderSetting);
            if (modelSetting != null) this.profile.setModel (modelSetting);
        }
    }

    public static void write (PacketProfileData<PlayerPreferences> msg, PacketBuffer buf)
    {
        try
        {
            // Any exception here, such as one from a null setting, is printed and swallowed, and
            // the buffer then holds only the fields written before it.
            buf.func_211400_a (msg.profile.username(), 16);
            buf.func_211400_a (msg.profile.uuid(), 36);
            EnumSettingAge age = msg.profile.getAge();
            EnumSettingGender gender = msg.profile.getGender();
            EnumSettingModel model = msg.profile.getModel();
            buf.writeShort (age.settingValue);
            buf.writeShort (gender.settingValue);
            buf.writeShort (model.settingValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void handle (PacketProfileData<PlayerPreferences> msg, Supplier<NetworkEvent.Context> context)
    {
        // The updates are queued through enqueueWork to run on the main thread, while the packet
        // is marked handled right away below rather than after the queued work.
        context.get().enqueueWork(() -> {
            try
            {
                // A non-null sender means the packet reached the server from a player, and null
                // means it reached a client.
                boolean fromPlayer = context.get().getSender() != null;
                if (fromPlayer)
                {
                    ServerPlayerEntity sender = context.get().getSender();
                    String senderUUID = sender.func_189512_bd().toString();
                    String senderUsername = sender.func_200200_C_().func_150261_e();
                    // The profile is refused only when the name differs and the id also differs,
                    // with the id compared case-insensitively. A match on either one is enough to
                    // accept it.
                    if (!msg.profile.username().equals (senderUsername) &&
                        !msg.profile.uuid().toString().equalsIgnoreCase (senderUUID))
                    {
                        // Neither the username nor the uuid sent matches the sender.
                        Gender.log(Level.WARN,
                            "Player " + sender.func_200200_C_().func_150261_e() + " sent another player's profile to the server." +
                            " Suspicious! This should not happen -> Doing nothing.");
                    }
                    else
                    {
                        // Copy the incoming preferences into the server's list manager,
                        // keyed by the sender's own identity.
                        PlayerPreferences p = Gender.server().getListManager().getPlayerElseCreate (senderUsername, senderUUID);
                        p.setAge (msg.profile.getAge());
                        p.setGender (msg.profile.getGender());
                        p.setModel (msg.profile.getModel());
                        Gender.log(Level.WARN, "Server recieved profile from player " + sender.func_200200_C_().func_150261_e() +
                            "(" + p.uuid() + "): " + p.getAge() + "; " + p.getGender() + "; " + p.getModel());
                    }
                }
                else
                {
                    // Save this to the client's temporary-cache of players.
                    PlayerPreferences p = Gender.temp().getListManager().getPlayerElseCreate (msg.profile.username(), msg.profile.uuid());
                    // No identity check is done on this side: any profile the server sends is
                    // stored under the name and id it carries.
                    p.setAge (msg.profile.getAge());
                    p.setGender (msg.profile.getGender());
                    p.setModel (msg.profile.getModel());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        context.get().setPacketHandled(true);
    }
}
