/*
 * Builds and draws a read-only information screen in five sections: environment, player,
 * configuration, legend and core-mod patches. The constructor records what
 * CoreWatcher.wasCoreCalled reports. func_73866_w_ then clears and refills five static lists of
 * label/value pairs and, for each list, stores a pixel offset derived from its longest label.
 * func_73863_a reads those lists and offsets and lays the sections out in two columns through
 * drawSection, which returns the y at which the next section in the same column starts. The lists
 * and widths are static, so every instance shares them and draws whatever the last func_73866_w_
 * left there.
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

public final class ScreenInfo extends ScreenBase
{

    /**
     * Constructor
     */
    public ScreenInfo()
    {
        super("Client Information");

        // Captured once per screen instance; func_73866_w_ turns it into the TRUE/FALSE value of
        // the first COREMOD line.
        ScreenInfo.cStarted = CoreWatcher.wasCoreCalled();
    }

    /**
     * Handle button actions
     */
    @Override
    protected void func_146284_a(GuiButton b)
    {
        // No buttons are added in this class, so every click goes to checkBaseButtons.
        this.checkBaseButtons(b);
    }
    
    /**
     * Init the display
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();

        // The lists are static and shared, so they are emptied first; without this each re-init
        // would append a second copy of every line.
        ScreenInfo.env.clear();
        ScreenInfo.player.clear();
        ScreenInfo.config.clear();
        ScreenInfo.legend.clear();
        ScreenInfo.core.clear();

        /* Environment */
        ScreenInfo.env.add(new LineData("norlaTor's Gender Mod", "1.7.0 (1.12.2 v2)"));
        ScreenInfo.env.add(new LineData("Minecraft", AccessorMC.instance().getMCVer()));
        ScreenInfo.env.add(new LineData("MinecraftForge", ForgeVersion.getVersion()));
        // "Integrated" is shown only when func_71401_C returns non-null and its func_71264_H is
        // true; the null check keeps the second call from running on a null result.
        boolean isLocal = AccessorMC.instance().mc().func_71401_C() != null && AccessorMC.instance().mc().func_71401_C().func_71264_H();
        ScreenInfo.env.add(new LineData("Minecraft Environment ", (isLocal ? "Integrated" : "Client")));
        // Shows the entry counts of both profile managers, e.g. "Client:3; Temp:0".
        ScreenInfo.env.add(new LineData("Profiles", "Client:" + Gender.client().getListManager().getList().size() + "; Temp:" + Gender.client().tempMgr.getList().size()));

        /* Player */
        String name = AccessorMC.instance().getSelfUsername();
        String uuid = AccessorMC.instance().getSelfUuid();
        // The own profile is looked up by name and UUID here in the client list and below in
        // tempMgr; a profile missing from either shows "N/A" instead of its age, gender and model
        // names.
        PlayerProfile client_self = Gender.client().getListManager().get(name, uuid);
        ScreenInfo.player.add(new LineData("Name", name));
        ScreenInfo.player.add(new LineData("UUID", uuid));
        ScreenInfo.player.add(new LineData("Client", (client_self == null ? "N/A" : (client_self.getAge().name() + ", " + client_self.getGender().name() + ", " + client_self.getModel().name()))));
        PlayerProfile temp_self = Gender.client().tempMgr.get(name, uuid);
        ScreenInfo.player.add(new LineData("Temp", (temp_self == null ? "N/A" : (temp_self.getAge().name() + ", " + temp_self.getGender().name() + ", " + temp_self.getModel().name()))));

        /* Config */
        for (ConfigSetting setting : Config.settings)
        {
            String k = setting.getName();
            String v = setting.getValueStr();
            // A setting named e.g. "Enable Foo" with value TRUE becomes label "Foo" with value
            // ENABLED. replace removes every occurrence of the text, not only the prefix, and
            // drawSection colours ENABLED like TRUE and DISABLED like FALSE.
            if (setting.getName().startsWith("Enable "))
            {
                k = setting.getName().replace("Enable ", "");
                v = v.replace("TRUE", "ENABLED");
                v = v.replace("FALSE", "DISABLED");
            }
            ScreenInfo.config.add(new LineData(k, v));
        }

        /* Legend */
        String s = "";
        // Each constant appends its label directly followed by its name and "; ", so three
        // constants yield three such chunks in one string.
        for(EnumAge e : Options.listAges) { s += (e.getLabel() + e.name().toString() + "; "); }
        ScreenInfo.legend.add(new LineData("Ages", s));
        s = "";
        for(EnumGender e : Options.listGenders) { s += (e.getLabel() + e.name().toString() + "; "); }
        ScreenInfo.legend.add(new LineData("Genders", s));
        s = "";
        for(EnumModel e : Options.listModels) { s += (e.getLabel() + e.name().toString() + "; "); }
        ScreenInfo.legend.add(new LineData("Models", s));

        /* Core Mod */
        ScreenInfo.core.add(new LineData("CoreMod Started", (ScreenInfo.cStarted + "").toUpperCase()));
        for (Patch patch : CoreWatcher.patches)
            ScreenInfo.core.add(new LineData(patch.name(), (patch.success() + "").toUpperCase()));

        /* Calc longest labels */
        s = "";
        // Per section, the label with the most characters (the first one on ties) plus a space is
        // passed to func_78256_a. The stored result plus 2 becomes the value column offset in
        // drawSection. An empty list leaves " " as the measured text.
        for (LineData d : ScreenInfo.env)
            if (d.label.length() > s.length())
                s = d.label;
        ScreenInfo.envWid = this.field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : ScreenInfo.player)
            if (d.label.length() > s.length())
                s = d.label;
        ScreenInfo.playerWid = this.field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : ScreenInfo.config)
            if (d.label.length() > s.length())
                s = d.label;
        ScreenInfo.configWid = this.field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : ScreenInfo.legend)
            if (d.label.length() > s.length())
                s = d.label;
        ScreenInfo.legendWid = this.field_146289_q.func_78256_a(s + " ");
        s = "";
        for (LineData d : ScreenInfo.core)
            if (d.label.length() > s.length())
                s = d.label;
        ScreenInfo.coreWid = this.field_146289_q.func_78256_a(s + " ");
    }

    /**
     * Draw the guis
     */
    @Override
    public void func_73863_a(int mX, int mY, float ticks)
    {
        this.func_146278_c(0);

        super.func_73863_a(mX, mY, ticks);

        // Two columns split at half the width: ENVIRONMENT with CONFIGURATION below it on the
        // left, and PLAYER INFO, COREMOD and LEGEND stacked on the right. Each section starts at
        // the y returned by the one above it, and both columns start at 27.
        int border = 1;
        // E.g. with 5 environment lines, boundBottom = 27 + 2 + 60 + 1 = 90 and the return is 90 +
        // 1 + 8 = 99, where CONFIGURATION begins.
        int bottom = this.drawSection("ENVIRONMENT", ScreenInfo.env, border, 26 + border, (field_146294_l / 2) - border/2, ScreenInfo.envWid + 2, border);
        this.drawSection("CONFIGURATION", ScreenInfo.config, border, bottom, (field_146294_l / 2) - border/2, ScreenInfo.configWid + 2, border);
        bottom = this.drawSection("PLAYER INFO", ScreenInfo.player, (field_146294_l / 2) + border, 26 + border, (field_146294_l) - 2, ScreenInfo.playerWid + 2, border);
        bottom = this.drawSection("COREMOD", ScreenInfo.core, (field_146294_l / 2) + border, bottom, (field_146294_l) - border, ScreenInfo.coreWid + 2, border);
        this.drawSection("LEGEND", ScreenInfo.legend, (field_146294_l / 2) + border, bottom, (field_146294_l) - border, ScreenInfo.legendWid + 2, border);
    }

    /**
     * Draw a section of the gui
     */
    private int drawSection(String name, ArrayList<LineData> list, int boundLeft, int boundTop, int boundRight, int x2Offset, int border)
    {
        // Height is fixed by entry count: one 10-pixel row for the header plus one per entry, plus
        // borders. Values that need more than one row still move y further down below, but the
        // returned position does not include that extra height.
        int boundBottom = boundTop + (border * 2) + ((list.size() + 1) * 10) + 1;
        int y = boundTop + border;
        int x1 = boundLeft + border + 2;
        int x2 = boundLeft + x2Offset;

        // The header strip spans the section width, from one border inside the left bound to one
        // border inside the right bound, and ends 11 pixels below the section top plus border.
        this.func_73734_a(boundLeft + border, boundTop + border, (boundRight - border), y + 11, 0x77AACCFF);
        y = boundTop + border + 2;
        this.field_146289_q.func_78276_b(name, x1, y, 0xFFFFFF);

        // Draw list
        y += 11;
        for (LineData d : list)
        {
            // The value colour depends on the exact text: ENABLED/TRUE and DISABLED/FALSE each get
            // their own colour, and anything else gets the default.
            int c = 0xCCCCCC;
            if (d.value.equals("ENABLED") || d.value.equals("TRUE"))
                c = 0xAAFFAA;
            else if (d.value.equals("DISABLED") || d.value.equals("FALSE"))
                c = 0xFFAAAA;

            this.field_146289_q.func_78276_b(d.label, x1, y, 0xFFFFFF);

            // Room for the value runs from the value column to the right bound less border and 1.
            // The same width goes to func_78279_b and func_78267_b, and the height returned by the
            // latter advances y so the next entry starts below this value.
            int x2Room = boundRight - x2 - border - 1;
            this.field_146289_q.func_78279_b(d.value, x2, y, x2Room, c);
            int x2Height = this.field_146289_q.func_78267_b(d.value, x2Room);

            y += x2Height;
        }

        return boundBottom + border + 8;
    }




    //#####################################################
    // PRIVATE
    //#####################################################

    private static ArrayList<LineData> env     = new ArrayList<LineData>();
    private static ArrayList<LineData> player  = new ArrayList<LineData>();
    private static ArrayList<LineData> config  = new ArrayList<LineData>();
    private static ArrayList<LineData> legend  = new ArrayList<LineData>();
    private static ArrayList<LineData> core    = new ArrayList<LineData>();
    /**
     * Set in func_73866_w_ and read in func_73863_a; each holds the func_78256_a result for its
     * section's longest label.
     */
    private static int                 envWid;
    private static int                 playerWid;
    private static int                 configWid;
    private static int                 legendWid;
    private static int                 coreWid;
    private static boolean             cStarted;




    //#####################################################
    // PRIVATE
    //#####################################################

    /**
     * Line data
     */
    private final class LineData
    {
        /**
         * The label is drawn at the section's left and also measured for the column offset; the
         * value is matched against ENABLED, TRUE, DISABLED and FALSE for its colour.
         */
        public String label;
        public String value;

        private LineData(String l, String v)
        {
            this.label = l;
            this.value = v;
        }
    }
}
