/*
 * Debug screen that reads everything it shows inside render, so each frame reflects the current
 * state. It draws an environment panel with the hard-coded mod version text, the game and Forge
 * versions and whether an integrated server is present. It also draws a configuration panel with
 * each ModConfiguration setting as a short code, and a player panel with the session's username
 * and UUID plus the preferences stored for the local player in the client and temp list managers.
 * A legend maps each setting enum's labels to constant names. No widgets are added beyond
 * ScreenBase's.
 */
package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.versions.forge.ForgeVersion;

import org.lwjgl.opengl.GL11;

public class ScreenInfo extends ScreenBase {
	
	public ScreenInfo() {
		super(new StringTextComponent("Debug Information"));
	}
	
	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);
	}
	
	@Override
	public void onButtonPressed(SpecialButton guibutton) {
		super.onButtonPressed(guibutton);
	}
	
	@Override
	public void render(int mouseX, int mouseY, float ticks) {
		super.render(mouseX, mouseY, ticks);
		
		// Halving the scale draws the mod name at half size; coordinates are halved too, so x =
		// width - textWidth / 2 - 4 puts the text's centre about 2 px left of the screen's centre.
		// The following glScaled(2.0) must stay paired with this call, or every later draw in the
		// frame keeps the halved scale.
		GL11.glScaled(0.5D,0.5D,0.5D);
		this.font.func_211126_b("norlaTor's Gender Mod ", this.width - (this.font.func_78256_a("norlaTor's Gender Mod ") / 2) - 4, this.height / 4 - 58, 0xFFFFAAFF);
		GL11.glScaled(2.0D,2.0D,2.0D);
		
		// Below header
		
		this.fill(2, 28, this.width - 2, 83, -1429418753);
		// Each panel is an outer fill, an inner fill 2 px inside it, and a second fill over the
		// top 10 px row where the heading sits; every panel below repeats this pattern.
		this.fill(4, 30, this.width - 4, 81, -1442840576);
		this.fill(4, 30, this.width - 4, 40, -1442840576);
		// A 1 px divider at width / 2 - 27 separates the labels from the value column, which
		// starts 3 px to its right at width / 2 - 24.
		this.fill(this.width / 2 - 26 - 1, 32, this.width / 2 - 26, 81, 855638016);
		
		this.font.func_211126_b("ENVIRONMENT", 5, 31, 16777215);
		this.font.func_175063_a("Mod version", 5, 41, 16777215);
		// The mod version shown is this literal text, not a value read at runtime.
		this.font.func_211126_b("1.3.2 (For Minecraft 1.15.2)", this.width / 2 - 24, 41, 13421772);
		this.font.func_175063_a("Minecraft version", 5, 51, 16777215);
		this.font.func_211126_b(this.minecraft.func_175600_c(), this.width / 2 - 24, 51, 13421772);
		this.font.func_175063_a("MinecraftForge version", 5, 61, 16777215);
		this.font.func_211126_b(ForgeVersion.getVersion(), this.width / 2 - 24, 61, 13421772);
		this.font.func_175063_a("Minecraft Environment", 5, 71, 16777215);
		// "Integrated" is shown whenever func_71401_C() returns non-null, otherwise "Client".
		this.font.func_211126_b(MinecraftFunct.mc().func_71401_C() != null ? "Integrated" : "Client", this.width / 2 - 24, 71, 13421772);
		
		// Column 1
		
		this.fill(2, 85, this.width / 2 - 75, 189, -1429418753);
		// Column 1 ends at width / 2 - 75, exactly where column 2's cX begins. Its values are
		// drawn at width / 2 - 85 beside a divider at width / 2 - 89; for width 400 the panel ends
		// at x 125 and values start at x 115.
		this.fill(4, 87, this.width / 2 - 77, 187, -1442840576);
		this.fill(4, 87, this.width / 2 - 77, 97, -1442840576);
		this.fill(this.width / 2 - 89, 87, this.width / 2 - 88, 187, 855638016);
		
		this.font.func_211126_b("CONFIGURATION", 5, 88, 16777215);
		this.font.func_211126_b("Priority Client: ", 5, 98, 16777215);
		this.font.func_211126_b(ModConfiguration.enableClientPriority.getValue() ? "Y" : "N", this.width / 2 - 85, 98, 13421772);
		
		this.font.func_211126_b("Enable Player Genders", 5, 108, 16777215);
		this.font.func_211126_b(ModConfiguration.enablePlayerGenders.getValue() ? "Y" : "N", this.width / 2 - 85, 108, 13421772);
		this.font.func_211126_b("Enable Player Age", 5, 118, 16777215);
		this.font.func_211126_b(ModConfiguration.enablePlayerAges.getValue() ? "Y" : "N", this.width / 2 - 85, 118, 13421772);
		this.font.func_211126_b("Enable Player Sounds", 5, 128, 16777215);
		this.font.func_211126_b(ModConfiguration.enablePlayerGenderSounds.getValue() ? "Y" : "N", this.width / 2 - 85, 128, 13421772);
		this.font.func_211126_b("Enable Username Effect", 5, 138, 16777215);
		this.font.func_211126_b(ModConfiguration.enablePlayerUsernameEffect.settingValue ? "Y" : "N", this.width / 2 - 85, 138, 13421772);
		this.font.func_211126_b("Default Player Gender", 5, 148, 16777215);
		// Only FEMALE shows F; any other value, UNSET included, shows M.
		this.font.func_211126_b(ModConfiguration.defaultSettingPlayerGender.getValue() == EnumSettingGender.FEMALE ? "F" : "M", this.width / 2 - 85, 148, 13421772);
		this.font.func_211126_b("Default Player Age", 5, 158, 16777215);
		// Only CHILD shows C; any other value, UNSET included, shows A.
		this.font.func_211126_b(ModConfiguration.defaultSettingPlayerAge.settingValue == EnumSettingAge.CHILD ? "C" : "A", this.width / 2 - 85, 158, 13421772);
		this.font.func_211126_b("Default Player Model", 5, 168, 16777215);
		// The model row prints the enum's own settingValue field rather than a letter.
		this.font.func_211126_b(ModConfiguration.defaultSettingPlayerModel.getValue().settingValue + "", this.width / 2 - 85, 168, 13421772);
		this.font.func_211126_b("Enable Zombie Genders", 5, 178, 16777215);
		this.font.func_211126_b(ModConfiguration.enableZombieGenders.getValue() ? "Y" : "N", this.width / 2 - 85, 178, 13421772);
		
		
		// Column 2 - data
		
		int cX = this.width / 2 - 75;
		
		// For width 400, cX is 125, so this panel spans x 127 to 398 and its values start at cX +
		// 60 = 185.
		this.fill(cX + 2, 85, this.width - 2, 139, -1429418753);
		this.fill(cX + 4, 87, this.width - 4, 137, -1442840576);
		this.fill(cX + 4, 87, this.width - 4, 97, -1442840576);
		// The divider at cX + 57 runs down to y 147, past this panel's bottom at 137 and into the
		// legend panel below.
		this.fill(cX + 5 + 40 + 12, 88, cX + 5 + 1 + 40 + 12, 147, 855638016);
		
		this.font.func_211126_b("PLAYER DATA", cX + 5, 88, 16777215);
		this.font.func_211126_b("Username", cX + 5, 98, 16777215);
		// The username and the upper-cased UUID come from the object returned by
		// this.minecraft.func_110432_I().
		this.font.func_211126_b(this.minecraft.func_110432_I().func_111285_a(), cX + 5 + 55, 98, 13421772);
		this.font.func_211126_b("UUID", cX + 5, 108, 16777215);
		this.font.func_211126_b(this.minecraft.func_110432_I().func_148255_b().toUpperCase(), cX + 5 + 55, 108, 13421772);
		
		
		
		// The local player is looked up by username and UUID. A null result shows N/A; otherwise
		// age, gender and model are joined with commas in that order.
		PlayerPreferences clientSelf = Gender.client().getListManager().getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
		String text = (clientSelf == null) ? "N/A" : clientSelf.getAge() + ", " + clientSelf.getGender() + ", " + clientSelf.getModel();
		
		this.font.func_211126_b("Client", cX + 5, 118, 16777215);
		this.font.func_211126_b(text, cX + 5 + 55, 118, 13421772);
		
		// The same lookup against Gender.temp() sits on the next row, so both stored profiles can
		// be compared.
		PlayerPreferences tempSelf  = Gender.temp().getListManager().getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
		text = (tempSelf == null) ? "N/A" : tempSelf.getAge() + ", " + tempSelf.getGender() + ", " + tempSelf.getModel();
		
		this.font.func_211126_b("Temp", cX + 5, 128, 16777215);
		this.font.func_211126_b(text, cX + 5 + 55, 128, 13421772);
		
		
		
		this.fill(cX + 2, 142, this.width - 2, 189, -1429418753);
		this.fill(cX + 4, 144, this.width - 4, 187, -1442840576);
		this.fill(cX + 4, 144, this.width - 4, 154, -1442840576);
		// The legend body gets a third fill over everything below its heading row.
		this.fill(cX + 5 + 1, 154, this.width - 4, 187, 855638016);
		
		this.font.func_211126_b("Symbol Legend", 			cX + 5, 		145, 		16777215);
		// Each legend entry prints settingLabel, then " = ", then the constant's name. Ages fill
		// the first column at cX + 5 and genders a middle column near width / 2. Models fill a
		// third column at width / 2 + 69, starting one row higher, level with the heading, to fit
		// four entries.
		this.font.func_211126_b(EnumSettingAge.UNSET.settingLabel + " = " + EnumSettingAge.UNSET.name() , 	cX + 5, 156, 13421772);
		this.font.func_211126_b(EnumSettingAge.ADULT.settingLabel + " = " + EnumSettingAge.ADULT.name() , 	cX + 5, 167, 13421772);
		this.font.func_211126_b(EnumSettingAge.CHILD.settingLabel + " = " + EnumSettingAge.CHILD.name() , 	cX + 5, 178, 13421772);
		this.font.func_211126_b(EnumSettingGender.UNSET.settingLabel + " = " + EnumSettingGender.UNSET.name() , 	this.width / 2 + 2 - 12 + 7, 156, 13421772);
		this.font.func_211126_b(EnumSettingGender.MALE.settingLabel + " = " + EnumSettingGender.MALE.name() , 	this.width / 2 + 2 - 12 + 7, 167, 13421772);
		this.font.func_211126_b(EnumSettingGender.FEMALE.settingLabel + " = " + EnumSettingGender.FEMALE.name() , 	this.width / 2 - 12 + 7, 178, 13421772);
		this.font.func_211126_b(EnumSettingModel.UNSET.settingLabel + " = " + EnumSettingModel.UNSET.name() , 	this.width / 2 + 62 + 7, 145, 13421772);
		this.font.func_211126_b(EnumSettingModel.NONE.settingLabel + " = " + EnumSettingModel.NONE.name() , 		this.width / 2 + 62 + 7, 156, 13421772);
		this.font.func_211126_b(EnumSettingModel.CYNTHIA.settingLabel + " = " + EnumSettingModel.CYNTHIA.name() , this.width / 2 + 62 + 7, 167, 13421772);
		this.font.func_211126_b(EnumSettingModel.STEPHANIE.settingLabel + " = " + EnumSettingModel.STEPHANIE.name() , this.width / 2 + 62 + 7, 178, 13421772);
	}
}
