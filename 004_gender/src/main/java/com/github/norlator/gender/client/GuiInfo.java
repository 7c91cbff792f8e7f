/*
 * Diagnostic screen that draws a title and then stacked panels each time func_73863_a runs. The
 * panels are filled from References, Config, CoreWatcher and the game session: environment and
 * version details across the top, config flags on the left, the CoreWatcher patch flags on the
 * right, and a warning panel that depends on matchingVersions. Escape closes it with
 * func_147108_a(null); button 0 does the same and also calls func_71381_h.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.References;
import com.github.norlator.gender.coremod.CoreWatcher;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.ForgeVersion;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiInfo extends GuiScreen {

	private boolean matchingVersions = false;
	
	public GuiInfo() {
		super();
		this.matchingVersions = References.expectedMCVersion.equals("1.11.2");
	}
	
	@Override
	public void func_73866_w_() {
	}

	public boolean func_73868_f() {
		return true;
	}

	public void func_146281_b() {
		Keyboard.enableRepeatEvents(false);
	}

	protected void func_146284_a(GuiButton guibutton) {
		// Buttons whose field_146124_l is false are ignored.
		if (!guibutton.field_146124_l)
			return;

		if (guibutton.field_146127_k == 0) {
			this.field_146297_k.func_147108_a(null);
			this.field_146297_k.func_71381_h();
		}
	}

	protected void func_73869_a(char typedChar, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			this.field_146297_k.func_147108_a(null);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks){
		this.func_146276_q_();

		// Each glScaled(0.5) is paired with a glScaled(2.0) that restores the matrix; without the
		// pair all later drawing would stay shrunk. At half scale, with w from func_78256_a, the x
		// of field_146294_l - w/2 - 3 lands at field_146294_l/2 - w/4 - 1.5 on screen.
		GL11.glScaled(0.5D, 0.5D, 0.5D);
		this.field_146289_q.func_78276_b("Example Modder's Gender Mod", this.field_146294_l - this.field_146289_q.func_78256_a("Example Modder's Gender Mod") / 2 - 3, 2, 16755455);
		GL11.glScaled(2.0D, 2.0D, 2.0D);
		
		// These are three bands offset from field_146295_m/2; with field_146295_m of 240 they
		// cover rows 12 to 14, 16 to 234 and 236 to 238.
		this.func_73734_a(0, this.field_146295_m / 2 - 106, this.field_146294_l, this.field_146295_m / 2 - 108, 570425343);
		this.func_73734_a(0, this.field_146295_m / 2 - 104, this.field_146294_l, this.field_146295_m / 2 + 114, 570425343);
		this.func_73734_a(0, this.field_146295_m / 2 + 118, this.field_146294_l, this.field_146295_m / 2 + 116, 570425343);
		super.func_73863_a(mouseX, mouseY, partialTicks);

		String title = "Information";

		// At double scale the x of field_146294_l/4 and the y of 2 land at field_146294_l/2 and 4
		// on screen.
		GL11.glScaled(2.0D, 2.0D, 2.0D);
		this.func_73732_a(this.field_146289_q, title, this.field_146294_l / 4, 2, 5242767);
		GL11.glScaled(0.5D, 0.5D, 0.5D);
		
		this.showInfo();
	}

	/**
	 * Each panel is built from nested calls: an outer frame, a fill inset by 2, a header strip and
	 * a 1-pixel divider. Rows step by 10 pixels, with labels at x 5 and values in a column offset
	 * from field_146294_l/2.
	 */
	private void showInfo() {
		String text = "";

		// text stays empty, so the header shows nothing, unless Gender.checkVersion stored a
		// References.latest that differs from the version.
		if(!References.version.equals(References.latest))
			text = "Update Available! " + References.address;

		this.func_73734_a(2, 27, this.field_146294_l - 2, 92, -1426076417);

		this.func_73734_a(4, 29, this.field_146294_l - 4, 90, -1442840576);

		this.func_73734_a(4, 29, this.field_146294_l - 4, 40, -1442840576);
		this.func_73734_a(this.field_146294_l / 2 - 27, 31, this.field_146294_l / 2 - 26, 90, 855638016);

		this.field_146289_q.func_78276_b("ENVIRONMENT", 5, 31, 16777215);
		this.field_146289_q.func_78276_b(text, this.field_146294_l / 2 - 24, 31, 16777130);

		this.field_146289_q.func_175063_a("Mod version", 5.0F, 41.0F, 16777215);
		this.field_146289_q.func_78276_b(References.version + " (For Minecraft " + References.expectedMCVersion + ")", this.field_146294_l / 2 - 24, 41, 13421772);

		this.field_146289_q.func_175063_a("Minecraft version", 5.0F, 51.0F, 16777215);
		// text is reused here and now holds the value for the Minecraft version row.
		text = this.field_146297_k.func_175600_c();
		this.field_146289_q.func_78276_b(text, this.field_146294_l / 2 - 24, 51, 13421772);

		this.field_146289_q.func_175063_a("MinecraftForge version", 5.0F, 61.0F, 16777215);
		this.field_146289_q.func_78276_b(ForgeVersion.getVersion(), this.field_146294_l / 2 - 24, 61, 13421772);

		this.field_146289_q.func_78276_b("Core Mod Initiated + Fully Patched?", 5, 71, 16777215);
		// Both flags are read on every draw, so any change shows on the next redraw.
		boolean coreCalled = CoreWatcher.wasCoreCalled();
		boolean allCalled = CoreWatcher.wereAllCalled();
		this.field_146289_q.func_78276_b((coreCalled ? "Yes" : "No") + " + " + (allCalled ? "Yes" : "No (" + allCalled + ")"), this.field_146294_l / 2 - 24, 71, coreCalled && allCalled ? 11206570 : 11206613);

		this.field_146289_q.func_78276_b("Username", 5, 81, 16777215);
		this.field_146289_q.func_78276_b(this.field_146297_k.func_110432_I().func_111285_a(), this.field_146294_l / 2 - 24, 81, 13421772);

		// UUID is drawn at half scale, so coordinates are doubled
		String uuidText = "UUID: " + this.field_146297_k.func_110432_I().func_148255_b().toUpperCase();
		// With w from func_78256_a, x = field_146294_l*2 - w - 12 lands at field_146294_l - w/2 -
		// 6, and y 168 lands at 84 on screen.
		GL11.glScaled(0.5D, 0.5D, 0.5D);
		this.field_146289_q.func_78276_b(uuidText, this.field_146294_l * 2 - this.field_146289_q.func_78256_a(uuidText) - 12, 168, 13421772);
		GL11.glScaled(2.0D, 2.0D, 2.0D);

		// The configuration panel spans x 2 to field_146294_l/2 - 80 and y 95 to 189; rows 108 to
		// 178 each show one Config value, with booleans shown as single letters.
		this.func_73734_a(2, 95, this.field_146294_l / 2 - 80, 189, -1429423105);
		this.func_73734_a(4, 97, this.field_146294_l / 2 - 82, 187, -1442840576);

		this.func_73734_a(4, 97, this.field_146294_l / 2 - 82, 107, -1442840576);
		this.func_73734_a(this.field_146294_l / 2 - 94, 98, this.field_146294_l / 2 - 93, 187, 855638016);
		this.field_146289_q.func_78276_b("CONFIGURATION", 5, 98, 16777215);

		this.field_146289_q.func_78276_b("Player Genders", 5, 108, 16777215);
		this.field_146289_q.func_78276_b((Config.config().enablePlayerGenders ? "Y" : "N"), this.field_146294_l / 2 - 90, 108, 13421772);

		this.field_146289_q.func_78276_b("Player Age", 5, 118, 16777215);
		this.field_146289_q.func_78276_b((Config.config().enablePlayerChildren ? "Y" : "N"), this.field_146294_l / 2 - 90, 118, 13421772);

		this.field_146289_q.func_78276_b("Player Sounds", 5, 128, 16777215);
		this.field_146289_q.func_78276_b((Config.config().enablePlayerGenderSounds ? "Y" : "N"), this.field_146294_l / 2 - 90, 128, 13421772);

		this.field_146289_q.func_78276_b("Player Name Colors", 5, 138, 16777215);
		this.field_146289_q.func_78276_b((Config.config().enableChatColors ? "Y" : "N"), this.field_146294_l / 2 - 90, 138, 13421772);

		this.field_146289_q.func_78276_b("Default Player Gender", 5, 148, 16777215);
		// Shows F when defaultSettingPlayerGenderFemale is true and M otherwise; the age row below
		// uses C and A in the same way.
		this.field_146289_q.func_78276_b((Config.config().defaultSettingPlayerGenderFemale ? "F" : "M"), this.field_146294_l / 2 - 90, 148, 13421772);

		this.field_146289_q.func_78276_b("Default Player Age", 5, 158, 16777215);
		this.field_146289_q.func_78276_b((Config.config().defaultSettingPlayerAgeChild ? "C" : "A"), this.field_146294_l / 2 - 90, 158, 13421772);

		this.field_146289_q.func_78276_b("Default Player Model", 5, 168, 16777215);
		this.field_146289_q.func_78276_b(Config.config().defaultSettingPlayerModel + "", this.field_146294_l / 2 - 90, 168, 13421772);

		this.field_146289_q.func_78276_b("Zombie Model", 5, 178, 16777215);
		this.field_146289_q.func_78276_b(Config.config().settingZombieModel + "", this.field_146294_l / 2 - 90, 178, 13421772);

		// Starts at field_146294_l/2 - 76, which leaves a 4-pixel gap after the configuration
		// panel's right edge at field_146294_l/2 - 80.
		this.func_73734_a(this.field_146294_l / 2 - 76, 95, this.field_146294_l / 2 - 2, 189, -1431655681);
		this.func_73734_a(this.field_146294_l / 2 - 74, 97, this.field_146294_l / 2 - 4, 187, -1442840576);

		this.func_73734_a(this.field_146294_l / 2 - 74, 97, this.field_146294_l / 2 - 4, 107, -1442840576);
		this.func_73734_a(this.field_146294_l / 2 - 62, 98, this.field_146294_l / 2 - 61, 187, 855638016);
		this.field_146289_q.func_78276_b("CORE MOD", this.field_146294_l / 2 - 73, 98, 16777215);

		// Rows 0 to 7 pair an index with one CoreWatcher flag, printed as true or false in a
		// colour chosen by that flag: row 0 is coreWasStarted and rows 1 to 7 are the n1 to n7
		// fields.
		this.field_146289_q.func_78276_b("0", this.field_146294_l / 2 - 71, 108, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.coreWasStarted + "", this.field_146294_l / 2 - 60, 108, CoreWatcher.coreWasStarted ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("1", this.field_146294_l / 2 - 71, 118, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n1_PlayerTexture + "", this.field_146294_l / 2 - 60, 118, CoreWatcher.n1_PlayerTexture ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("2", this.field_146294_l / 2 - 71, 128, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n2_PlayerRenderLayer + "", this.field_146294_l / 2 - 60, 128, CoreWatcher.n2_PlayerRenderLayer ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("3", this.field_146294_l / 2 - 71, 138, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n3_RenderNames + "", this.field_146294_l / 2 - 60, 138, CoreWatcher.n3_RenderNames ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("4", this.field_146294_l / 2 - 71, 148, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n4_ZombieTexture + "", this.field_146294_l / 2 - 60, 148, CoreWatcher.n4_ZombieTexture ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("5", this.field_146294_l / 2 - 71, 158, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n5_BipedInit + "", this.field_146294_l / 2 - 60, 158, CoreWatcher.n5_BipedInit ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("6", this.field_146294_l / 2 - 71, 168, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n6_BipedRotate + "", this.field_146294_l / 2 - 60, 168, CoreWatcher.n6_BipedRotate ? 11206570 : 11206613);
		this.field_146289_q.func_78276_b("7", this.field_146294_l / 2 - 71, 178, 16777215);
		this.field_146289_q.func_78276_b(CoreWatcher.n7_BipedRender + "", this.field_146294_l / 2 - 60, 178, CoreWatcher.n7_BipedRender ? 11206570 : 11206613);

		if(!this.matchingVersions) {
			// The warning panel sits below the other panels, spanning y 193 to 239.
			this.func_73734_a(2, 193, this.field_146294_l - 2, 239, -1426098313);
			this.func_73734_a(4, 195, this.field_146294_l - 4, 206, -872415232);
			this.func_73734_a(4, 205, this.field_146294_l - 4, 237, -1442840576);
			this.field_146289_q.func_78276_b("WARNING <!>", 5, 197, 16742263);
			this.field_146289_q.func_78276_b("Gender may be installed on an incorrect version of Minecraft!", 5, 208, 16755370);
			this.field_146289_q.func_78276_b("Please install a version of Gender that works on Minecraft version " + References.expectedMCVersion + ".", 5, 218, 16755370);
			this.field_146289_q.func_78276_b("For downloads & help visit " + References.address, 5, 228, 11206570);
		}
	}
}
