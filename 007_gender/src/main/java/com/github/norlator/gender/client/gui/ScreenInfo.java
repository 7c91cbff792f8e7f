/*
 * Builds and draws a read-only client information panel with five titled sections: environment
 * details, the local player's profile entries, every config setting, a legend of age, gender and
 * model labels, and coremod patch results. func_73866_w_ refills the five static line lists and
 * measures each section's widest label. func_73863_a then lays the sections out in two columns
 * through drawSection, which returns where the next section below it starts. The lists and widths
 * are static and shared, so drawing relies on func_73866_w_ having run first.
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
import com.github.norlator.gender.coremod.CoreWatcher;
import com.github.norlator.gender.coremod.Patch;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.common.ForgeVersion;

/**
 * Some basic information about the client's Minecraft installation
 */
public final class ScreenInfo extends ScreenBase {
    
    /**
     * Individual lines on the screen
     */
    private final class LineData {
    	/**
    	 * The label is drawn in white at the section's left edge. The value is drawn after the
    	 * label column, wrapped and colored by drawSection.
    	 */
    	public String label;
    	public String value;
    	
    	private LineData(String label, String value) {
    		this.label = label;
    		this.value = value;
    	}
    }

    private static ArrayList<LineData> env = new ArrayList<LineData>();
    private static ArrayList<LineData> player = new ArrayList<LineData>();
    private static ArrayList<LineData> config = new ArrayList<LineData>();
    private static ArrayList<LineData> legend = new ArrayList<LineData>();
    private static ArrayList<LineData> core = new ArrayList<LineData>();
    /**
     * Pixel width of each section's label column, set by func_73866_w_; func_73863_a adds 2 to it
     * to get the x offset of the value column.
     */
    private static int envWid, playerWid, configWid, legendWid, coreWid;
    /**
     * Set from CoreWatcher.wasCoreCalled() each time a screen is constructed, and shown as TRUE or
     * FALSE in the COREMOD section.
     */
    private static boolean cStarted = false;
    
    public ScreenInfo() {
        super("Client Information");
        this.cStarted = CoreWatcher.wasCoreCalled();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        checkBaseButtons(button);
    }

    /**
     * Calculates sizes and content of the info panel
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The lists are static, so clearing them first keeps repeated initialisation from stacking
        // duplicate lines.
        env.clear(); player.clear(); config.clear(); legend.clear(); core.clear();
        
        env.add(new LineData("Example Author's Gender Mod", "1.5.2 (MC1.12.2)"));
        env.add(new LineData("Minecraft", AccessorMC.getMCVer()));
        env.add(new LineData("MinecraftForge", ForgeVersion.getVersion()));
        // Shows "Integrated" only when func_71401_C() returns a non-null object whose
        // func_71264_H() is true. The second call to func_71401_C is reached only after the null
        // check passes.
        boolean isLocal = (AccessorMC.mc().func_71401_C() != null && 
        		AccessorMC.mc().func_71401_C().func_71264_H());
        env.add(new LineData("Minecraft Environment ", isLocal ? "Integrated" : "Client"));
        // Shows how many profiles each of the two managers holds, for example "Client:3; Temp:0".
        env.add(new LineData("Profiles", 
        		"Client:" + Gender.client().getListManager().getList().size() + "; " +
        		"Temp:" + Gender.client().tempMgr.getList().size()));
        
        String n = AccessorMC.getSelfUsername();
        String u = AccessorMC.getSelfUuid();
        // Looks up the player's own profile by both name and UUID in each manager. A missing
        // profile shows as N/A instead of the three attribute names.
        PlayerProfile pCli = Gender.client().getListManager().get(n, u);
        player.add(new LineData("Name", n));
        player.add(new LineData("UUID", u));
        player.add(new LineData("Client", 
        		(pCli == null) ? "N/A" :
        			(pCli.getAge().name() + ", " + pCli.getGender().name() + ", " + pCli.getModel().name())));
        PlayerProfile pTmp = Gender.client().tempMgr.get(n, u);
        player.add(new LineData("Temp",
        		(pTmp == null) ? "N/A" : 
        			(pTmp.getAge().name() + ", " + pTmp.getGender().name() + ", " + pTmp.getModel().name())));

        for (ConfigSetting setting : Config.settings) {
        	String k = setting.getName(); String v = setting.getValueStr(); 
			// Settings named "Enable ..." lose that prefix and have their value reworded. For
			// example, "Enable Foo" with TRUE becomes the line "Foo" / "ENABLED", which
			// drawSection then colors green.
			if (setting.getName().startsWith("Enable ")) {
				k = setting.getName().replace("Enable ", "");
				v = v.replace("TRUE", "ENABLED"); v = v.replace("FALSE", "DISABLED");
			}
			config.add(new LineData(k, v));
        }

        String s = "";
        // Each entry is the enum's label joined directly to its constant name, followed by "; ".
        // All options of one category sit on a single value line that drawSection wraps.
        for (EnumAge e : Options.listAges) s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Ages", s));
        s = "";
        for (EnumGender e : Options.listGenders) s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Genders", s));
        s = "";
        for (EnumModel e : Options.listModels) s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Models", s));

        // Booleans are upper-cased to TRUE or FALSE so that drawSection colors them green or red.
        core.add(new LineData("CoreMod Started", (cStarted + "").toUpperCase()));
        for (Patch p : CoreWatcher.patches) {
        	core.add(new LineData(p.name(), (p.success() + "").toUpperCase()));
        }
        
        s = "";
        // The longest label is picked by character count and measured with a trailing space. That
        // width becomes the section's label column.
        for (LineData d : env) if (d.label.length() > s.length()) s = d.label;
        envWid = field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : player) if (d.label.length() > s.length()) s = d.label;
        playerWid = field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : config) if (d.label.length() > s.length()) s = d.label;
        configWid = field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : legend) if (d.label.length() > s.length()) s = d.label;
        legendWid = field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : core) if (d.label.length() > s.length()) s = d.label;
        coreWid = field_146289_q.func_78256_a(s + " ");
    }

    /**
     * Draws the information to the screen
     */
	@Override
	public void func_73863_a(int mX, int mY, float ticks) {
		func_146278_c(0); // draw default background first
		super.func_73863_a(mX, mY, ticks);

		// The left column runs from the screen edge to the middle and the right column from the
		// middle to the edge. Both start 26 pixels plus the border down, and each later section
		// starts at the y returned by the section above it.
		int border = 1;
		int bottom;

		// Left Column
		bottom = drawSection("ENVIRONMENT", env, border, 26 + border, field_146294_l / 2 - border / 2, envWid + 2, border);
		drawSection("CONFIGURATION", config, border, bottom, field_146294_l / 2 - border / 2, configWid + 2, border); 
		
		// Right Column
		bottom = drawSection("PLAYER INFO", player, field_146294_l / 2 + border, 26 + border, field_146294_l - 2, playerWid + 2, border); 
		bottom = drawSection("COREMOD", core, field_146294_l / 2 + border, bottom, field_146294_l - border, coreWid + 2, border); 
		drawSection("LEGEND", legend, field_146294_l / 2 + border, bottom, field_146294_l - border, legendWid + 2, border); 
	}
	
	/**
	 * Draws one section with a title bar and label/value rows inside the given bounds, and returns
	 * the y where the next section should start. x2Offset is the label column width plus 2,
	 * measured from boundLeft.
	 */
	private int drawSection(String name, ArrayList<LineData> list, int boundLeft, int boundTop, int boundRight, int x2Offset, int border) {
		// The height assumes one 10-pixel row per line plus one row for the title, plus the border
		// on both sides and 1 pixel. With 5 lines and border 1 this gives boundTop + 63.
		int boundBottom = boundTop + border * 2 + (list.size() + 1) * 10 + 1;
		
		// Title bar and title
		int y = boundTop + border;
		int x1 = boundLeft + border + 2;
		int x2 = boundLeft + x2Offset;
        // The title bar is a filled rectangle spanning the section width, 11 pixels tall from y.
        // It is drawn before the title so the text sits on top of it.
        func_73734_a(boundLeft + border, boundTop + border, boundRight - border, y + 8 + 3, 0x77AACCFF);
        y = boundTop + border + 2;
        field_146289_q.func_78276_b(name, x1, y, 0xFFFFFF);
        y += 8 + 3;
        
        // Each line in the section
        for (LineData d : list) {
        	int c = 0xCCCCCC;
        	// Values exactly ENABLED or TRUE are green and DISABLED or FALSE are red; anything
        	// else stays grey.
        	if (d.value.equals("ENABLED") || d.value.equals("TRUE")) c = 0xAAFFAA;
        	else if (d.value.equals("DISABLED") || d.value.equals("FALSE")) c = 0xFFAAAA;

        	field_146289_q.func_78276_b(d.label, x1, y, 0xFFFFFF);
        	
        	// Room left for the value between its start and the right bound. The value wraps
        	// within this room, and y advances by the height the wrapped text took, so long values
        	// push the following lines down.
        	int x2Room = boundRight - x2 - border - 1;
        	field_146289_q.func_78279_b(d.value, x2, y, x2Room, c);
        	int x2Height = field_146289_q.func_78267_b(d.value, x2Room);
        			
        	y += x2Height;
        }

        // The next section starts border + 8 pixels below this section's computed bottom. For
        // example, a computed bottom of boundTop + 63 returns boundTop + 72.
        return boundBottom + border + 8;
	}
}
