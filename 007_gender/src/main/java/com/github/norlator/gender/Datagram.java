/*
 * Carries a PlayerProfile over the network as three enum ordinal bytes followed by UTF-8 text of
 * the form name@uuid. toBytes encodes a profile, fromBytes decodes one, and onMessage applies the
 * decoded profile on the game thread. A client stores the profile in its temporary manager. The
 * server first checks the profile against the sending player, then stores it and rebroadcasts it
 * to the clients. Both codec methods log exceptions and swallow them, and fromBytes signals
 * failure by returning null.
 */
package com.github.norlator.gender;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.server.GenderServer;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

public final class Datagram
{
    private PlayerProfile profile; // Datagram is immutable
    
    public Datagram(PlayerProfile p)
    {
        this.profile = p;
    }

    /**
     * Reads the three enum bytes in the same order toBytes writes them, then treats everything
     * from the reader index up to the buffer's capacity as the text part.
     */
    public static Datagram fromBytes(ByteBuf buf)
    {
        try
        {
            byte ageByte = buf.readByte();
            byte genderByte = buf.readByte();
            byte modelByte = buf.readByte();
            String text = buf.readCharSequence(buf.capacity() - buf.readerIndex(), Charset.forName("utf-8")).toString().trim();
            
            // For "Alex@abc" this gives ["Alex", "abc"]; text without an "@" makes parts[1] throw,
            // and the catch below turns that into a null result.
            String[] parts = text.split("@");
            String username = parts[0];  
            String uuid = parts[1];
                        
            EnumAge age = EnumAge.UNSET.getFromValue(ageByte);    
            EnumGender gender = EnumGender.UNSET.getFromValue(genderByte);
            EnumModel model = EnumModel.UNSET.getFromValue(modelByte);
            
            if (notEmpty(username) || notEmpty(uuid))
            {
                PlayerProfile data = new PlayerProfile("" + username, "" + uuid);
                
                data.setAge(age);
                data.setGender(gender);
                data.setModel(model);
                
                GenderForge.logDebug("Successfully loaded profile from datagram: " + username + " (" + uuid + "): " 
                            + age.toString() + "; " + gender.toString() + "; " + model.toString());
            
                return new Datagram(data);
            }

            GenderForge.logWarn("Invalid packet read.");
        }
        catch (Exception e)
        {
            GenderForge.logWarn("Invalid packet read. Error: " + e.getMessage());
        }
        // Reached after any exception or when both name and uuid are empty, so callers get null
        // instead of a Datagram.
        return null;
    }
    
    public void toBytes(ByteBuf buf)
    {
        try
        {
            String username = this.profile.name();
            String uuid = this.profile.uuid();
            EnumAge age = this.profile.getAge();
            EnumGender gender = this.profile.getGender();
            EnumModel model = this.profile.getModel();
            
            // Each ordinal goes out as one byte, so the declaration order of the enum constants
            // decides the bytes that are sent.
            buf.writeByte(age.ordinal());
            buf.writeByte(gender.ordinal());
            buf.writeByte(model.ordinal());
            // No length prefix is written, so fromBytes depends on the text running to the end of
            // the buffer.
            buf.writeCharSequence(new StringBuffer(username + "@" + uuid), Charset.forName("utf-8"));
            
            GenderForge.logDebug("Successfully converted profile to bytes: " + username + " (" + uuid + "): " 
                        + age.toString() + "; " + gender.toString() + "; " + model.toString());
        }
        catch (Exception e)
        {
            // Exceptions are only logged, so a failure partway through can leave some bytes
            // already written to the buffer.
            GenderForge.logWarn("Failed to convert profile to bytes. Error: " + e.getMessage());
        }
    }

    public static void onMessage(Datagram data, Supplier<NetworkEvent.Context> context)
    {
        // The work is queued to run later on the main thread, not on the network thread that
        // delivered the packet.
        context.get().enqueueWork(() -> 
        {
            NetworkDirection dir = context.get().getDirection();
            
            if (dir.equals(NetworkDirection.PLAY_TO_CLIENT))
            {
                // Clients keep received profiles in tempMgr, and the next debug line reports its
                // size after the store.
                PlayerProfile p = Gender.client().tempMgr.getOrCreate(data.profile, true);
                
                GenderForge.logDebug("Client recieved profile from server: " + p.name() + "(" + p.uuid() + "): "
                             + p.getAge() + "; " + p.getGender() + "; " + p.getModel());
                GenderForge.logDebug("TEMP now has " + Gender.client().tempMgr.getList().size() + " profiles");
            }
            else if (dir.equals(NetworkDirection.PLAY_TO_SERVER) && context.get().getSender() != null)
            {
                ServerPlayerEntity sender = context.get().getSender();
                String senderUUID = sender.func_189512_bd().toString();
                String senderUsername = sender.func_200200_C_().func_150261_e();
                
                // The name must match exactly but the uuid is compared ignoring case, so a profile
                // naming anyone other than the sender is dropped.
                if (!data.profile.name().equals(senderUsername) || !data.profile.uuid().toString().equalsIgnoreCase(senderUUID))
                {
                    GenderForge.logWarn("Player " + sender.func_200200_C_().func_150261_e() 
                                + " sent another player's profile to the server. VERY SUSPICIOUS! Ignoring datagram!");
                }
                else
                {
                    PlayerProfile p = Gender.server().getListManager().getOrCreate(data.profile, true);

                    GenderForge.logDebug("Server recieved profile from player: " + sender.func_200200_C_().func_150261_e()
                                 + "(" + p.uuid() + "): " + p.getAge() + "; " + p.getGender() + "; " + p.getModel());
                    
                    // Only profiles that passed the sender check are sent on to all clients.
                    GenderServer.sendToAllClients(p);
                }
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.get().setPacketHandled(true);
    }

    /**
     * Returns false for null or the empty string; a string of only whitespace counts as not empty.
     */
    private static boolean notEmpty(String s)
    {
        return s != null && s.length() > 0;
    }
}
