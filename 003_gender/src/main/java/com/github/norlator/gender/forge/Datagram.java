/*
 * Carries one PlayerProfile over the Forge channel and applies received profiles on the right
 * side. On the wire it is three bytes, for the age, gender and model ordinals, followed by
 * "username@uuid" in UTF-8. Decoding rejects malformed usernames. The server stores a profile only
 * if the sender is the player it describes, and then rebroadcasts it to all clients.
 */
package com.github.norlator.gender.forge;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.server.GenderServer;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * The Datagram class is the message for Forge's SimpleChannel.
 * It holds the PlayerProfile being serialized or deserialized.
 */
public final class Datagram {

    /**
     * Matches any character not allowed in a username. Allowed: <Upper, Lower, Number, Underscore>
     */
    private static final Pattern ALLOWED_USERNAME_CHARACTERS = Pattern.compile("[^A-Za-z0-9_]");

    /**
     * Character counts of a valid username
     */
    private static final int MAX_USERNAME_LENGTH = 16, MIN_USERNAME_LENGTH = 1;

    private PlayerProfile profile;

    public Datagram(PlayerProfile p) {
        this.profile = p;
    }

    public void toBytes(ByteBuf buf) {
        try {
            String username = profile.name();
            String uuid = profile.uuid();
            EnumAge age = profile.getAge();
            EnumGender gender = profile.getGender();
            EnumModel model = profile.getModel();
            buf.writeByte(age.ordinal());
            buf.writeByte(gender.ordinal());
            buf.writeByte(model.ordinal());
            // No length prefix is written, so the text must be the last thing in the buffer;
            // fromBytes reads all remaining bytes as the text.
            buf.writeCharSequence(new StringBuffer(username + "@" + uuid), Charset.forName("utf-8"));
        } catch(Exception e) {
            GenderForge.log.logWarn("Failed to convert profile to bytes. Error: " + e.getMessage());
        }
    }

    private static boolean notEmpty(String value) {
        return (value != null && value.length() > 0);
    }

    public static Datagram fromBytes(ByteBuf buf) {
        try {
            byte bage = buf.readByte();
            byte bgender = buf.readByte();
            byte bmodel = buf.readByte();
            // Everything written after the three bytes is taken as the text, and the whole
            // remainder is one string.
            String text = buf.readCharSequence(buf.readableBytes(), Charset.forName("utf-8")).toString().trim();
            // Text without an "@" leaves parts with one element, so parts[1] below throws and the
            // catch returns null.
            String[] parts = text.split("@");
            String usernameRaw = parts[0];
            String usernameStripped = ALLOWED_USERNAME_CHARACTERS.matcher(parts[0]).replaceAll("");
            // The username must be 1 to 16 characters with nothing removed by the pattern:
            // "Steve_1" passes, while "Bad-Name" strips to "BadName", fails the equality check and
            // is rejected.
            if(usernameRaw.length() < MIN_USERNAME_LENGTH || usernameRaw.length() > MAX_USERNAME_LENGTH || !usernameRaw.equals(usernameStripped)) {
                GenderForge.log.logWarn("Datagram contained an invalid username format");
                return null;
            }
            String username = usernameStripped;
            String uuid = parts[1];
            EnumAge age = EnumAge.UNSET.getFromValue(bage);
            EnumGender gender = EnumGender.UNSET.getFromValue(bgender);
            EnumModel model = EnumModel.UNSET.getFromValue(bmodel);
            if(Datagram.notEmpty(username) || Datagram.notEmpty(uuid)) {
                PlayerProfile data = new PlayerProfile("" + username + "", "" + uuid + "");
                // Setting the model after age and gender lets setModel check the requested model
                // against the final traits, and fall back to the first allowed model if it is not
                // allowed.
                data.setAge(age);
                data.setGender(gender);
                data.setModel(model);
                return new Datagram(data);
            }
            GenderForge.log.logWarn("Invalid packet read.");
        } catch(Exception e) {
            GenderForge.log.logWarn("Invalid packet read. Error: " + e.getMessage());
        }
        return null;
    }

    public static void onMessage(Datagram data, Supplier<NetworkEvent.Context> context) {
        // Forge runs the queued work on the main game thread instead of the network thread, so the
        // list managers are not touched concurrently from here.
        context.get().enqueueWork(() -> {
            NetworkDirection direction = context.get().getDirection();
            if(direction.equals(NetworkDirection.PLAY_TO_CLIENT)) {
                /** Profiles sent by the server are stored in the client's temporary list. */
                Gender.client().tempMgr.getOrCreate(data.profile, true);
            } else if(direction.equals(NetworkDirection.PLAY_TO_SERVER)) {
                /** Ignore the profile when neither its username nor its uuid matches the player who sent it. */
                if(context.get().getSender() != null) {
                    ServerPlayer sender = context.get().getSender();
                    String senderUUID = sender.m_20149_().toString();
                    Component senderName = sender.m_7755_();
                    String senderUsername = senderName.getString();
                    // The profile is dropped only when both its name and its uuid differ from the
                    // sender's; the uuid comparison ignores case.
                    if(!data.profile.name().equals(senderUsername) && !data.profile.uuid().equalsIgnoreCase(senderUUID)) {
                        GenderForge.log.logWarn("Player " + senderUsername + " sent another player's profile to the server. This should never happen! Ignoring datagram.");
                    } else {
                        if(Gender.server() == null) { return; }
                        // The stored entry uses the sender's own name and uuid, not the packet's,
                        // so a match on just one key still files the traits under the connected
                        // player.
                        PlayerProfile p = Gender.server().getListManager().getOrCreate(senderUsername, senderUUID, data.profile.getAge(), data.profile.getGender(), data.profile.getModel(), true);
                        GenderServer.sendToAllClients(p);
                    }
                }
            }
        });
        // Marked handled once the work is queued, before the queued work itself runs.
        context.get().setPacketHandled(true);
    }
}
