/*
 * Checks profile rules and the list manager that holds profiles. Before each test a new Gender is
 * built, with Quiet.sent collecting what it sends. One test covers how a profile's model falls
 * back when its age or gender rules out the current model. Another covers how a lookup matches on
 * either name or uuid and updates the other field. The last covers how a FlatList file is written,
 * how bad lines are skipped when it is read back, and how it is saved when its folder appears only
 * after the read.
 */
package com.github.norlator.gender.core;

import static org.junit.jupiter.api.Assertions.*;

import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.FlatList;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfilesTest {
	@TempDir File dir;

	@BeforeEach
	void setUp() { new Gender(Quiet.sent::add, new Quiet()); }

	@Test
	void modelFallsBackWhenAgeOrGenderForbidsIt() {
		PlayerProfile p = new PlayerProfile("Ann", "u1", EnumAge.ADULT, EnumGender.FEMALE, EnumModel.UNSET);
		p.setModel(EnumModel.STEPHANIE);
		assertEquals(EnumModel.STEPHANIE, p.getModel());
		p.setAge(EnumAge.FOURTEEN); // STEPHANIE needs an adult: first allowed model is UNSET
		assertEquals(EnumModel.UNSET, p.getModel());
		p.setModel(EnumModel.CYNTHIA); // a teen may have CYNTHIA
		assertEquals(EnumModel.CYNTHIA, p.getModel());
		// MALE does not allow CYNTHIA, so the model falls back to UNSET, just as it did after the
		// age change.
		p.setGender(EnumGender.MALE);
		assertEquals(EnumModel.UNSET, p.getModel());
		p.setGender(EnumGender.CUSTOM);
		p.setAge(EnumAge.THREE);
		p.setModel(EnumModel.CYNTHIA); // a child may not
		assertEquals(EnumModel.UNSET, p.getModel());
	}

	@Test
	void getMatchesNameOrUuidAndCorrectsTheOther() {
		// A SERVER manager with null storage; this test uses only its in-memory list.
		BaseListMgr m = new BaseListMgr(Side.SERVER, null);
		PlayerProfile p = m.getOrCreate("Ann", "u1", false);
		assertSame(p, m.getOrCreate("Ann", "u1", false));
		// A match on the uuid alone finds Ann and renames her to Anne. The next lookup matches on
		// the name alone and changes the uuid to u2 the same way.
		assertSame(p, m.get("Anne", "u1"));
		assertEquals("Anne", p.name());
		assertSame(p, m.get("Anne", "u2"));
		assertEquals("u2", p.uuid());
		// A null name with an empty uuid finds nothing. getOrCreate with an empty name and a null
		// uuid creates nothing and returns null.
		assertNull(m.get(null, ""));
		assertNull(m.getOrCreate("", null, false));
		// An index past the end (5, with one entry) removes nothing and does not throw.
		m.removePlayer(5);
		assertEquals(1, m.getList().size());
		m.removePlayer(p);
		assertTrue(m.getList().isEmpty());
	}

	@Test
	void flatListWritesAndReadsBackSkippingBadLines() throws Exception {
		BaseListMgr m = new BaseListMgr(Side.CLIENT, new FlatList(dir, "p.txt"));
		m.getOrCreate("Ann", "u1", EnumAge.TEN, EnumGender.FEMALE, EnumModel.NONE, true);
		m.getOrCreate("Bob", "u2", true);
		Path file = dir.toPath().resolve("p.txt");
		// Each getOrCreate with true saves at once: one line per profile in
		// name,uuid,age,gender,model order, with UNSET for each field not given.
		assertEquals(List.of("Ann,u1,TEN,FEMALE,NONE", "Bob,u2,UNSET,UNSET,UNSET"), Files.readAllLines(file));

		Files.writeString(file, "Ann,u1,TEN,FEMALE,NONE\nbroken line\nCid,u3,OLD,MALE,NONE\nDee,u4,ADULT,MALE,NONE\n");
		BaseListMgr read = new BaseListMgr(Side.CLIENT, new FlatList(dir, "p.txt"));
		// Of the four lines only Ann and Dee come back. "broken line" lacks the five fields, and
		// Cid differs from Dee only in OLD, which is not a known age.
		assertEquals(List.of("Ann", "Dee"), read.getList().stream().map(PlayerProfile::name).toList());
		assertEquals(EnumAge.TEN, read.get("Ann", null).getAge());

		// A file that could not be read (its folder was missing) still lets later saves write.
		File later = new File(dir, "later");
		BaseListMgr unread = new BaseListMgr(Side.CLIENT, new FlatList(later, "p.txt"));
		later.mkdir();
		// This save finds the folder made just above and writes Eve's line, even though the
		// earlier read failed.
		unread.getOrCreate("Eve", "u5", true);
		assertEquals(List.of("Eve,u5,UNSET,UNSET,UNSET"), Files.readAllLines(later.toPath().resolve("p.txt")));
	}
}
