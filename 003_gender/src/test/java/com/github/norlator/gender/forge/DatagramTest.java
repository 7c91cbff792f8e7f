/*
 * Checks Datagram's byte layout: three leading bytes, the first being the age's ordinal, then
 * "name@uuid" as UTF-8 text. Encoding, decoding and encoding again must give the same bytes.
 * Decoding returns null for a bad username or for text without @.
 */
package com.github.norlator.gender.forge;

import static org.junit.jupiter.api.Assertions.*;

import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DatagramTest {
	/**
	 * Builds exactly the three given bytes followed by the text, with no spare space after them.
	 */
	private static Datagram decode(byte age, byte gender, byte model, String text) {
		ByteBuf buf = Unpooled.buffer();
		buf.writeBytes(new byte[] { age, gender, model });
		buf.writeBytes(text.getBytes(StandardCharsets.UTF_8));
		// Wrapping only up to writerIndex cuts off the unused capacity of buf, and copy gives an
		// independent buffer to decode.
		return Datagram.fromBytes(Unpooled.wrappedBuffer(buf.array(), 0, buf.writerIndex()).copy());
	}

	@Test
	void encodesThenDecodesAProfile() {
		// A reused buffer: bytes of an earlier, longer message stand past what is written now.
		ByteBuf buf = Unpooled.buffer().writeBytes("x".repeat(64).getBytes(StandardCharsets.UTF_8)).clear();
		new Datagram(new PlayerProfile("Ann_1", "u-1", EnumAge.SIXTEEN, EnumGender.FEMALE, EnumModel.CYNTHIA)).toBytes(buf);
		byte[] bytes = ByteBufUtil.getBytes(buf);
		// ByteBufUtil.getBytes does not move the reader index, so fromBytes still reads buf from
		// its start.
		Datagram d = Datagram.fromBytes(buf);
		assertNotNull(d);
		ByteBuf again = Unpooled.buffer();
		d.toBytes(again);
		// Only the written part of again is compared, because its backing array is larger than
		// what was written.
		assertArrayEquals(bytes, java.util.Arrays.copyOf(again.array(), again.writerIndex()));
		assertEquals(EnumAge.SIXTEEN.ordinal(), bytes[0]);
		assertEquals("Ann_1@u-1", new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8));
	}

	@Test
	void rejectsBadUsernamesAndTextWithoutAt() {
		assertNotNull(decode((byte) 16, (byte) 1, (byte) 1, "Bob@u"));
		// A space in the name, an empty name, a 17-character name, and text without @ each make
		// decoding return null.
		assertNull(decode((byte) 16, (byte) 1, (byte) 1, "Bo b@u"));
		assertNull(decode((byte) 16, (byte) 1, (byte) 1, "@u"));
		assertNull(decode((byte) 16, (byte) 1, (byte) 1, "Seventeen_chars_x@u"));
		assertNull(decode((byte) 16, (byte) 1, (byte) 1, "Bob"));
	}
}
