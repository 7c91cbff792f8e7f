/*
 * Information screen. m_7856_ runs BaseScreen.init, refills five row lists (environment, player,
 * configuration, legend, mod status), measures their labels and adds a link button; m_6305_ then
 * draws the rows as boxed sections in two columns. The lists are cleared on every m_7856_, so
 * re-running it does not duplicate rows. calculateWidths must run after the lists are filled,
 * because it appends the legend and reads the others. drawSection returns where the next section
 * starts, which stacks the sections in each column.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.client.cfg.ConfigSetting;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;
import com.github.norlator.gender.core.options.Options;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.GenderForge;
import com.github.norlator.gender.forge.client.Accessor;
import com.github.norlator.gender.forge.client.GenderClient;
import com.mojang.blaze3d.vertex.PoseStack;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import net.minecraft.Util;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.versions.forge.ForgeVersion;

public final class InfoScreen extends BaseScreen
{
	/*
	 * A single label/value row of a section
	 */
	private final class LineData
	{
		public String label;
		public String value;
		private LineData(String l, String v)
		{
			this.label = l;
			this.value = v;
		}
	}
	
	private ArrayList<LineData> env = new ArrayList<LineData>();
	private ArrayList<LineData> player = new ArrayList<LineData>();
	private ArrayList<LineData> config = new ArrayList<LineData>();
	private ArrayList<LineData> legend = new ArrayList<LineData>();
	private ArrayList<LineData> core = new ArrayList<LineData>();
	/**
	 * Each is f_96547_.m_92895_ of a section's longest label plus a space, set by calculateWidths.
	 */
	private int envWid, playerWid, configWid, legendWid, coreWid;
	
	/*
	 * Constructor
	 */
	public InfoScreen()
	{
		super("Client Information");
	}

	/*
	 * Fills the legend and measures the longest label of each section
	 */
	private void calculateWidths()
	{
		String text = "";
		
		// The Ages row lists UNSET and ADULT, then THREE - SEVENTEEN written as a range.
		EnumAge age = EnumAge.UNSET; text += (age.getRenderName()+"; ");
		age = EnumAge.ADULT; text += (age.getRenderName()+"; ");
		age = EnumAge.THREE; text += (age.getRenderName()+" - ");
		age = EnumAge.SEVENTEEN; text += (age.getRenderName()+"; ");
		legend.add(new LineData("Ages", text));
		text = "";
		
		for(EnumGender gender : Options.listGenders)
		{
			text += (gender.getSymbol()+gender.getRenderName()+"; ");
		}
		legend.add(new LineData("Genders", text));
		text = "";

		for(EnumModel model : Options.listModels)
		{
			text += (model.getSymbol()+model.getRenderName()+"; ");
		}
		legend.add(new LineData("Models", text));
		text = "";

		// The longest label is chosen by character count, not by measured width, and only the
		// winner is measured; on ties the first label is kept because the test is strict.
		for(LineData line : env)
		{
			if(line.label.length() > text.length())
				text = line.label;
		}
		this.envWid = this.f_96547_.m_92895_(text+" ");
		text = "";

		for(LineData line : player)
		{
			if(line.label.length() > text.length())
				text = line.label;
		}
		this.playerWid = this.f_96547_.m_92895_(text+" ");
		text = "";

		for(LineData line : config)
		{
			if(line.label.length() > text.length())
				text = line.label;
		}
		this.configWid = this.f_96547_.m_92895_(text+" ");
		text = "";

		for(LineData line : legend)
		{
			if(line.label.length() > text.length())
				text = line.label;
		}
		this.legendWid = this.f_96547_.m_92895_(text+" ");
		
		// text is not reset after the legend loop, so a core label wins only if it is longer than
		// the longest legend label; otherwise coreWid equals legendWid.
		for(LineData line : core)
		{
			if(line.label.length() > text.length())
				text = line.label;
		}
		this.coreWid = this.f_96547_.m_92895_(text+" ");

		text = "";
	}
	
	/*
	 * Draws a titled section and returns the top of the next one
	 */
	private int drawSection(PoseStack stack, String nameSection, ArrayList<LineData> list, int boundLeft, int boundTop, int boundRight, int x2Offset, int border, int colWidth)
	{
		// Each row counts as f_92715_+1: with border 1, four rows and f_92715_ of 9, boundBottom =
		// top + 2 + 40 + 1 = top + 43.
		int boundBottom = boundTop + border*2 + list.size()*(this.f_96547_.f_92715_+1) + 1;
		int x2 = 0, x1 = boundLeft + border + 2;
		int y1 = boundTop + border;
		
		// Background
		this.m_93172_(stack, boundLeft + border, boundTop + border, boundRight, y1 + (this.f_96547_.f_92715_+2), 0x77AACCFF);
		
		// Titles
		y1 = boundTop + border + 2;
		this.f_96547_.m_92883_(stack, nameSection, x1, y1, 0xFFFFFF);
		y1 += this.f_96547_.f_92715_+2;

		// Data Listing
		for(LineData line : list)
		{
			int color = 0xC7C7C7;
			// The colour is chosen by exact value match: ENABLED/TRUE/OK, DISABLED/FALSE/? or the
			// default for anything else.
			if(line.value.equals("ENABLED") || line.value.equals("TRUE") || line.value.equals("OK"))
				color = 0xAAFFAA;
			else if(line.value.equals("DISABLED") || line.value.equals("FALSE") || line.value.equals("?"))
				color = 0xFFFFAA;
			
			// Empty labels are skipped, as in the second UUID row.
			if(line.label.length() > 0)
				this.f_96547_.m_92883_(stack, line.label, x1, y1, 0xFFFFFF);
			// Values are right-aligned one unit inside boundRight.
			x2 = boundRight - this.f_96547_.m_92895_(line.value) - 1;
			this.f_96547_.m_92883_(stack, line.value, x2, y1, color);
			y1 += this.f_96547_.f_92715_;
		}
		
		// The 6 is the gap before the next section.
		return boundBottom + 6;
	}
	
	
	/*
	 * System initialization
	 */
	@Override
	public void m_7856_() {
		// Calls BaseScreen.init directly rather than BaseScreen's m_7856_, so the
		// Minecraft.m_91087_ null check does not apply here.
		super.init(this.f_96541_);
		
		this.env.clear(); // fresh data
		this.player.clear();
		this.config.clear();
		this.legend.clear();
		this.core.clear();
				
		this.env.add(new LineData("Example Author's Gender Mod", GenderForge.VERSION));
		this.env.add(new LineData("Minecraft", Accessor.instance().getMCVer()));
		this.env.add(new LineData("MinecraftForge", ForgeVersion.getVersion()));
		this.env.add(new LineData("Minecraft Environment", (Accessor.instance().isIntegratedServer()) ? "Integrated" : "Client"));
		this.env.add(new LineData("Profiles", "Client:"+Gender.client().getListManager().getList().size()+"; Temp:"+Gender.client().tempMgr.getList().size()));
		
		String name=Accessor.instance().getSelfUsername(), uuid=Accessor.instance().getSelfUuid();
		// The uppercased UUID is split at half its length over two rows, so a 36-character UUID
		// shows 18 characters per row; the lookups still use the original uuid.
		String uuidp1 = uuid.toUpperCase().substring(0,uuid.length()/2), uuidp2=uuid.toUpperCase().substring(uuid.length()/2,uuid.length());
		PlayerProfile clientSelf = Gender.client().getListManager().get(name, uuid);
		
		this.player.add(new LineData("Name", name));
		this.player.add(new LineData("UUID", uuidp1));
		this.player.add(new LineData("", uuidp2));
		// A null profile from either manager shows N/A instead of age, gender and model.
		this.player.add(new LineData("Client", (clientSelf==null) ? "N/A" : clientSelf.getAge().name()+", "+clientSelf.getGender().name()+", "+clientSelf.getModel().name()));
		PlayerProfile tempSelf = Gender.client().tempMgr.get(name, uuid);
		this.player.add(new LineData("Temp", (tempSelf==null) ? "N/A" : tempSelf.getAge().name()+", "+tempSelf.getGender().name()+", "+tempSelf.getModel().name()));
		
		// Configuration to text
		for(ConfigSetting setting : Config.settings)
		{
			String key = setting.getName(),
			       value = setting.getValueStr();
			// A name beginning "Enable " loses that prefix, and TRUE/FALSE become
			// ENABLED/DISABLED, so "Enable X" = TRUE shows as "X" with value ENABLED in the
			// matching colour.
			if(setting.getName().startsWith("Enable "))
			{
				key = setting.getName().replace("Enable ", "");
				value = value.replace("TRUE", "ENABLED");
				value = value.replace("FALSE", "DISABLED");
			}
			this.config.add(new LineData(key, value));
		}
		
		// Each GenderClient flag shows OK when set and ? otherwise.
		this.core.add(new LineData("Player Gender Model Layer", (GenderClient.regLayers) ? "OK" : "?"));
		this.core.add(new LineData("Core Mod: Player Scale", (GenderClient.corePlayerScale) ? "OK" : "?"));
		this.core.add(new LineData("Core Mod: Player Texture", (GenderClient.corePlayerTexture) ? "OK" : "?"));
		this.core.add(new LineData("Core Mod: Zombie Texture", (GenderClient.coreZombieTexture) ? "OK" : "?"));
		
		// Must follow the list filling above, because it reads those lists and adds the legend.
		this.calculateWidths();

		// CurseForge Link
		this.m_142416_(new Button(this.f_96543_/2 - 149, this.f_96544_ - 57, 298, 20, new TextComponent("Downloads & Help? -> Click to visit Gender on CurseForge"), (onPress) -> {
			try {
				Util.m_137581_().m_137650_(new URL("https://www.curseforge.com/minecraft/mc-mods/gender"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}));		
	}

	/*
	 * Display rendering
	 */
	@Override
	public void m_6305_(final PoseStack matrixStack, final int mX, final int mY, final float partialTicks)
	{
		final int bo = 1;
		int bb;
		
		// Background
		this.m_96626_(0);
		// The sections are drawn after super, so they sit over the base background, strips and
		// widgets.
		super.m_6305_(matrixStack, mX, mY, partialTicks);
		
		// The left column runs from bo to f_96543_/2 - 6 (bo/2 is 0 in integer math) and starts at
		// 27, below the top strip; CONFIGURATION starts at the bb returned by ENVIRONMENT.
		bb = this.drawSection(matrixStack, "ENVIRONMENT",        this.env,  bo, 24 + 2 + bo, this.f_96543_ / 2 - 6 - bo / 2, this.envWid + 2,    bo,    this.envWid);
		       this.drawSection(matrixStack, "CONFIGURATION",        this.config, bo, bb,      this.f_96543_ / 2 - 6 - bo / 2,    this.configWid + 2, bo, this.configWid);
		// The right column stacks PLAYER INFO, LEGEND and MOD STATUS, each starting at the
		// previous return value, with 2 extra rows before MOD STATUS.
		bb = this.drawSection(matrixStack, "PLAYER INFO",    this.player, this.f_96543_ / 2 + bo - 6, 24 + 2 + bo, this.f_96543_ - 2,          this.playerWid + 2, bo, this.playerWid);
		bb = this.drawSection(matrixStack, "LEGEND",  this.legend,     this.f_96543_ / 2 - 6 + bo,      bb,     this.f_96543_ - 1 * bo,    this.legendWid + 1 * bo, bo, this.legendWid);
		       this.drawSection(matrixStack, "MOD STATUS", this.core, this.f_96543_ / 2 - 6 + bo,   bb + 2, this.f_96543_ - 1 * bo,    this.coreWid + 1 * bo,   bo, this.coreWid);
	}

}
