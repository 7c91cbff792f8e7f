/*
 * Builds four static lists of label/value pairs when the screen is initialised and draws them as
 * two columns of boxed sections. The lists cover the environment, the player's own entry in the
 * client and temp profile managers, every config setting, and a legend of the age, gender and
 * model options. After filling them, init measures the widest label of each list, and that width
 * becomes the x offset of the value column. render stacks the second section of each column under
 * the first, using the bottom returned by drawSection.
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

/**
* Shows info screen.
*/
public final class ScreenInfo extends ScreenBase {

    // Keep lists as class fields to survive resize etc.
    private static ArrayList<LineData> env = new ArrayList();
    private static ArrayList<LineData> player = new ArrayList();
    private static ArrayList<LineData> config = new ArrayList();
    private static ArrayList<LineData> legend = new ArrayList();

    // The width it takes to draw the key parts of each list entry.
    private static int envWid;
    private static int playerWid;
    private static int configWid;
    private static int legendWid;

    /**
     * One row of a section. drawSection picks the value's colour by matching the value text
     * exactly, so the ENABLED/DISABLED rewriting in init must produce these exact strings.
     */
    private final class LineData {
        public String label;
        public String value;
        private LineData(String l, String v) {
            this.label = l;
            this.value = v;
        }
    }

    public ScreenInfo() {
        super("Client Information");
    }
    
    @Override
    public void init() {
        // The lists are static and init runs again on every resize. Without clearing, each resize
        // would append a second copy of every row.
        this.env.clear();
        this.player.clear();
        this.config.clear();
        this.legend.clear();

        // Populate environment info.
        this.env.add(new LineData("norlaTor's Gender Mod", "1.7.0 (1.15.2 v1)"));
        this.env.add(new LineData("Minecraft", AccessorMC.instance().getMCVer()));
        this.env.add(new LineData("MinecraftForge", ForgeVersion.getVersion()));
        this.env.add(new LineData("Minecraft Environment ", AccessorMC.instance().isIntegratedServer() ? "Integrated" : "Client"));
        this.env.add(new LineData("Profiles", "Client:" + Gender.client().getListManager().getList().size() + "; Temp:" + Gender.client().tempMgr.getList().size()));

        // Populate player info.
        String name = AccessorMC.instance().getSelfUsername();
        String uuid = AccessorMC.instance().getSelfUuid();
        // Looks up the local player by both name and UUID. A missing profile shows "N/A" instead
        // of its age, gender and model.
        PlayerProfile clientSelf = Gender.client().getListManager().get(name, uuid);
        this.player.add(new LineData("Name", name));
        this.player.add(new LineData("UUID", uuid));
        this.player.add(new LineData("Client", (clientSelf == null ? "N/A" : clientSelf.getAge().name() + ", " + clientSelf.getGender().name() + ", " + clientSelf.getModel().name())));
        PlayerProfile tempSelf = Gender.client().tempMgr.get(name, uuid);
        this.player.add(new LineData("Temp", (tempSelf == null ? "N/A" : tempSelf.getAge().name() + ", " + tempSelf.getGender().name() + ", " + tempSelf.getModel().name())));

        // Populate config info.
        for (ConfigSetting setting : Config.settings) {
            String k = setting.getName();
            String v = setting.getValueStr();
            // A setting named "Enable Foo" with value "TRUE" becomes the row "Foo" / "ENABLED".
            // drawSection then colours it by that value.
            if (setting.getName().startsWith("Enable ")) {
                k = setting.getName().replace("Enable ", "");
                v = v.replace("TRUE", "ENABLED");
                v = v.replace("FALSE", "DISABLED");
            }
            this.config.add(new LineData(k, v));
        }    

        // Populate enumeration info.
        String s = "";
        // Each option adds its label, its enum name and "; ", so the string keeps a trailing
        // separator.
        for (EnumAge e : Options.listAges)
            s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Ages", s));
        s = "";
        for (EnumGender e : Options.listGenders)
            s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Genders", s));
        s = "";
        for (EnumModel e : Options.listModels)
            s += e.getLabel() + e.name().toString() + "; ";
        legend.add(new LineData("Models", s));

        // Determine how much width each column will need for the keys, from the longest label plus a space.
        s = "";
        // Picks the label with the most characters, and the font measures that label's pixel width
        // below.
        for (LineData d : this.env) {
            if (d.label.length() > s.length())
                s = d.label;
        }
        // The trailing space adds a gap after the longest label. render adds 2 more pixels when it
        // passes this as x2offset.
        this.envWid = this.font.func_78256_a(s + " ");
        s = "";
        for (LineData d : this.player) {
            if (d.label.length() > s.length())
                s = d.label;
        }
        this.playerWid = this.font.func_78256_a(s + " ");
        s = "";
        for (LineData d : this.config) {
            if (d.label.length() > s.length())
                s = d.label;
        }
        this.configWid = this.font.func_78256_a(s + " ");
        s = "";
        for (LineData d : this.legend) {
            if (d.label.length() > s.length())
                s = d.label;
        }
        this.legendWid = this.font.func_78256_a(s + " ");

        // Download button.
        this.addButton(new Button(this.width/2 - 149, this.height - 55, 298, 20, "Downloads & Help? -> Click to view on CurseForge", (b) -> {
            try {
                // Asks the platform utility to open the page in the system browser. A malformed
                // URL only prints a stack trace.
                Util.func_110647_a().func_195639_a(new URL("https://www.curseforge.com/minecraft/mc-mods/gender"));
            } catch(MalformedURLException e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void render(int mX, int mY, float ticks) {
        // Dirt goes first, then the base header, footer, title and buttons, and the sections last
        // so they sit on top.
        super.renderDirtBackground(0);
        super.render(mX, mY, ticks);

        // Draw sections.
        int bord = 1;
        // The left column spans x = 1 to width/2 and starts just under the 26-pixel header. The
        // returned bottom places CONFIGURATION below ENVIRONMENT.
        int bottom = drawSection("ENVIRONMENT", this.env, bord, 26 + bord, width/2 - bord/2, envWid + 2, bord);
        drawSection("CONFIGURATION", this.config, bord, bottom, width/2 - bord/2, configWid + 2, bord);
        bottom = drawSection("PLAYER INFO", this.player, width/2 + bord, 26 + bord, width - 2, playerWid + 2, bord);
        drawSection("LEGEND", this.legend, width/2 + bord, bottom, width - bord, legendWid + 2, bord);
    }

    private int drawSection(String label, ArrayList<LineData> list, int left, int top, int right, int x2offset, int bord) {
        // Height is derived from the entry count, not from the drawn heights. For 5 entries, top
        // 27 and bord 1, bottom is 27 + 2 + 60 + 1 = 90, and the method returns 96.
        int bottom = top + bord*2 + (list.size() + 1) * 10 + 1;
        int y = top + bord;
        int x1 = left + bord + 2, x2 = left + x2offset;
        // Fills the title strip from top+bord down to top+bord+11.
        this.fill(left + bord, top + bord, right - bord, y + 11, 0x77AACCFF);
        y = top + bord + 2;
        this.font.func_211126_b(label, x1, y, 0xFFFFFF);
        y += 11;
        for (LineData d : list) {
            int c = 0xCCCCCC;
            // Values that read as on or off get their own colours, and all other values keep the
            // grey default.
            if (d.value.equals("ENABLED") || d.value.equals("TRUE"))
                c = 0xAAFFAA;
            else if (d.value.equals("DISABLED") || d.value.equals("FALSE"))
                c = 0xFFAAAA;
            this.font.func_211126_b(d.label, x1, y, 0xFFFFFF);

            // Wrap width runs from the value column to the section's right edge, minus the border
            // and one pixel.
            int x2Room = right - x2 - bord - 1;
            this.font.func_78279_b(d.value, x2, y, x2Room, c);

            // Support line wrap and move down by the wrapped height instead of a single line.
            int x2Height = this.font.func_78267_b(d.value, x2Room);
            y += x2Height;
        }
        return bottom + 6;
    }
}
