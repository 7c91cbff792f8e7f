/*
 * Builds and draws a read-only information screen with four labelled sections: environment,
 * configuration, player info and legend. init clears the four static line lists and refills them
 * from the version accessors, both profile managers, the config settings and the option enums. It
 * then measures the longest label of each list to set where that section's values start, and adds
 * a link button. render draws two columns, placing each column's second section at the bottom
 * position returned by drawSection for the first. init must run before render, because render only
 * reads the lists and widths that init fills.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.client.ConfigSetting;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.Options;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.Util;
import net.minecraftforge.versions.forge.ForgeVersion;

public final class ScreenInfo extends ScreenBase {

	/**
	 * These lists are static, so every ScreenInfo shares them; init clears them first so that
	 * running it again does not append duplicate rows.
	 */
	private static ArrayList<LineData> env = new ArrayList<>();
	private static ArrayList<LineData> player = new ArrayList<>();
	private static ArrayList<LineData> config = new ArrayList<>();
	private static ArrayList<LineData> legend = new ArrayList<>();

	/**
	 * One row of a section: the label is drawn at the left and the value in the section's value
	 * column.
	 */
	private final class LineData {
		public String label;
		public String value;

		private LineData(String label, String value) {
			this.label = label;
			this.value = value;
		}
	}

	/**
	 * Each field holds the font width of one list's longest label plus a space; render adds 2 to
	 * it to get the value column offset.
	 */
	private static int envWid;
	private static int playerWid;
	private static int configWid;
	private static int legendWid;

	public ScreenInfo() {
		super("Client Information");
	}

	@Override
	public void init() {
		ScreenInfo.env.clear();
		ScreenInfo.player.clear();
		ScreenInfo.config.clear();
		ScreenInfo.legend.clear();
		ScreenInfo.env.add(new LineData("Examplar's Gender Mod", "1.6.0 (1.14.4 v1)"));
		ScreenInfo.env.add(new LineData("Minecraft", AccessorMC.instance().getMCVer()));
		ScreenInfo.env.add(new LineData("MinecraftForge", ForgeVersion.getVersion()));
		// The null check runs first, so func_71264_H is only called on a non-null result; if
		// either test fails the row reads "Client".
		boolean isLocal = AccessorMC.instance().mc().func_71401_C() != null
				&& AccessorMC.instance().mc().func_71401_C().func_71264_H();
		ScreenInfo.env.add(new LineData("Minecraft Environment ", isLocal ? "Integrated" : "Client"));
		ScreenInfo.env.add(new LineData("Profiles", "Client:" + Gender.client().getListManager().getList().size() + "; Temp:" + Gender.client().tempMgr.getList().size()));

		String name = AccessorMC.instance().getSelfUsername();
		String uuid = AccessorMC.instance().getSelfUuid();
		// Either lookup may return null, and the row then shows "N/A" instead of the three enum
		// names.
		PlayerProfile clientSelf = Gender.client().getListManager().get(name, uuid);
		ScreenInfo.player.add(new LineData("Name", name));
		ScreenInfo.player.add(new LineData("UUID", uuid));
		ScreenInfo.player.add(new LineData("Client", clientSelf == null ? "N/A" : clientSelf.getAge().name() + ", " + clientSelf.getGender().name() + ", " + clientSelf.getModel().name()));
		PlayerProfile tempSelf = Gender.client().tempMgr.get(name, uuid);
		ScreenInfo.player.add(new LineData("Temp", tempSelf == null ? "N/A" : tempSelf.getAge().name() + ", " + tempSelf.getGender().name() + ", " + tempSelf.getModel().name()));


		for (ConfigSetting setting : Config.settings) {
			String key = setting.getName();
			String value = setting.getValueStr();
			// Settings named "Enable X" lose the prefix and have TRUE/FALSE swapped inside the
			// value; for example "Enable Foo" = "TRUE" becomes row "Foo" / "ENABLED", which
			// drawSection colours green.
			if (setting.getName().startsWith("Enable ")) {
				key = setting.getName().replace("Enable ", "");
				value = value.replace("TRUE", "ENABLED");
				value = value.replace("FALSE", "DISABLED");
			}

			ScreenInfo.config.add(new LineData(key, value));
		}

		// Each legend value joins every entry's label and enum name, with "; " after each one,
		// including the last.
		String s = "";
		for (EnumAge e : Options.listAges) {
			s += e.getLabel() + e.name().toString() + "; ";
		}
		ScreenInfo.legend.add(new LineData("Ages", s));
		s = "";
		for (EnumGender e : Options.listGenders) {
			s += e.getLabel() + e.name().toString() + "; ";
		}
		ScreenInfo.legend.add(new LineData("Genders", s));
		s = "";
		for (EnumModel e : Options.listModels) {
			s += e.getLabel() + e.name().toString() + "; ";
		}
		ScreenInfo.legend.add(new LineData("Models", s));

		// Picks the longest label by character count, keeping the first one on ties; an empty list
		// leaves s empty, so only " " is measured.
		s = "";
		for (LineData d : ScreenInfo.env) {
			if (d.label.length() > s.length()) {
				s = d.label;
			}
		}
		ScreenInfo.envWid = font.func_78256_a(s + " ");

		s = "";
		for (LineData d : ScreenInfo.player) {
			if (d.label.length() > s.length()) {
				s = d.label;
			}
		}
		ScreenInfo.playerWid = font.func_78256_a(s + " ");

		s = "";
		for (LineData d : ScreenInfo.config) {
			if (d.label.length() > s.length()) {
				s = d.label;
			}
		}
		ScreenInfo.configWid = font.func_78256_a(s + " ");

		s = "";
		for (LineData d : ScreenInfo.legend) {
			if (d.label.length() > s.length()) {
				s = d.label;
			}
		}
		ScreenInfo.legendWid = font.func_78256_a(s + " ");

		// The button is 298 wide and centred (left edge at width/2 - 149), 55 pixels above the
		// bottom; a malformed URL is only printed.
		Button butLink = new Button(width / 2 - 149, height - 55, 298, 20, "Downloads & Help? -> Click to visit Gender on CurseForge", onPress -> {
			try {
				Util.func_110647_a().func_195639_a(new URL("https://www.curseforge.com/minecraft/mc-mods/gender"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		});
		addButton(butLink);
	}

	@Override
	public void render(int mX, int mY, float ticks) {
		renderDirtBackground(0);

		super.render(mX, mY, ticks);

		final int border = 1;

		// With border 1, border/2 is 0 in integer division, so the left column ends at width/2 and
		// the right column starts at width/2 + 1.
		int bottom = drawSection("ENVIRONMENT", ScreenInfo.env, border, 26 + border, width / 2 - border / 2, ScreenInfo.envWid + 2, border);
		drawSection("CONFIGURATION", ScreenInfo.config, border, bottom, width / 2 - border / 2, ScreenInfo.configWid + 2, border);
		bottom = drawSection("PLAYER INFO", ScreenInfo.player, width / 2 + border, 26 + border, width - 2, ScreenInfo.playerWid + 2, border);
		drawSection("LEGEND", ScreenInfo.legend, width / 2 + border, bottom, width - border, ScreenInfo.legendWid + 2, border);

	}

	/**
	 * Fills a title bar, writes the name, then writes each label at x1 and its wrapped value at
	 * x2. The returned bottom comes from the row count at 10 pixels per row, not from how tall the
	 * wrapped values were: 5 rows at top 27 give 27 + 2 + 60 + 1 = 90, returned as 96.
	 */
	private int drawSection(String name, ArrayList<LineData> list, int boundLeft, int boundTop, int boundRight, int x2Offset, int border) {
		int boundBottom = boundTop + border * 2 + (list.size() + 1) * 10 + 1;

		int x1;
		int x2;
		int y = boundTop + border;
		// The bar covers from boundTop + border down to 11 pixels below that; the title sits 2
		// pixels inside it, and rows begin 11 pixels under the title.
		fill(boundLeft + border, boundTop + border, boundRight - border, y + 11, 0x77AACCFF);
		x1 = boundLeft + border + 2;
		y += 2;
		font.func_211126_b(name, x1, y, 0xFFFFFF);
		y += 11;

		x2 = boundLeft + x2Offset;
		for (LineData d : list) {
			int color = 0xCCCCCC;
			// Only exact matches are coloured, green for ENABLED/TRUE and red for DISABLED/FALSE;
			// any other value stays grey.
			if (d.value.equals("ENABLED") || d.value.equals("TRUE")) {
				color = 0xAAFFAA;
			} else if (d.value.equals("DISABLED") || d.value.equals("FALSE")) {
				color = 0xFFAAAA;
			}

			font.func_211126_b(d.label, x1, y, 0xFFFFFF);

			// The space left to the right bound, minus the border and 1, is given to func_78279_b;
			// y then advances by the height func_78267_b returns for that space, so the next row
			// starts below the wrapped text.
			int x2Room = boundRight - x2 - border - 1;
			font.func_78279_b(d.value, x2, y, x2Room, color);
			int x2Height = font.func_78267_b(d.value, x2Room);
			y += x2Height;
		}
		return boundBottom + 6;
	}

}
