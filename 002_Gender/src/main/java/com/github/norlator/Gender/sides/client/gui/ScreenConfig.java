/*
 * Builds the client configuration screen, a two-column grid of buttons on top of the ScreenBase
 * frame, plus an Info button beside Config. Each button label reads the current value of a static
 * ModConfiguration setting when init builds it. Its handler flips a boolean or advances an enum
 * through that enum's next(value, true), then opens a new ScreenConfig so every label is rebuilt
 * from the changed values. Only the Priority and Set Defaults handlers also call updateConfig; the
 * other handlers change settingValue alone.
 */
package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class ScreenConfig extends ScreenBase {
	
	private SpecialButton butInfo;
	
	public ScreenConfig() {
		super(new StringTextComponent("Client Configuration"));
	}
	
	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);
		// Info sits one button slot (22 px) left of Config, which base init places at width - 22.
		addButton(this.butInfo = new SpecialButton(this, 1, 1, 20, 20, width - 22 - 22, height - 22, "Info"));
		
		int bW = 170;
		int bH = 20;
		
		// The left column ends 4 px left of centre and the right column starts 5 px right of it;
		// for width 400 this gives c1x 26 and c2x 205.
		int c1x = (width / 2) - (4 + bW);
		int c2x = (width / 2) + 2 + 3;
		
		// Rows 1 to 4 are 24 px apart (20 px button plus 4 px gap); row 5 has no - 10 offset. For
		// height 240 this gives y 62, 86, 110, 134, then 168, which leaves a wider gap before
		// Priority and Set Defaults.
		int y1 = (height / 2) - (bH + 4) * 2 - 10;
		int y2 = (height / 2) - (bH + 4) 	- 10;
		int y3 = (height / 2) 				- 10;
		int y4 = (height / 2) + (bH + 4) 	- 10;
		int y5 = (height / 2) + (bH + 4) * 2;
		
		this.addButton(new Button(c1x, y1, bW, bH, "Player Gender: " + ModConfiguration.enablePlayerGenders.getValueStr(), button -> {
			ModConfiguration.enablePlayerGenders.settingValue = !ModConfiguration.enablePlayerGenders.getValue();
			// The label string is fixed when the button is built, so a new screen is opened to
			// show the toggled value.
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c1x, y2, bW, bH, "Player Age: " + ModConfiguration.enablePlayerAges.getValueStr(), button -> {
			ModConfiguration.enablePlayerAges.settingValue = !ModConfiguration.enablePlayerAges.getValue();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c1x, y3, bW, bH, "Player Sounds: " + ModConfiguration.enablePlayerGenderSounds.getValueStr(), button -> {
			ModConfiguration.enablePlayerGenderSounds.settingValue = !ModConfiguration.enablePlayerGenderSounds.getValue();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c1x, y4, bW, bH, "Player Username Effect: " + ModConfiguration.enablePlayerUsernameEffect.getValueStr(), button -> {
			ModConfiguration.enablePlayerUsernameEffect.settingValue = !ModConfiguration.enablePlayerUsernameEffect.getValue();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		// This label reads settingValue directly and shows CLIENT when it is true, otherwise
		// SERVER.
		this.addButton(new Button(c1x, y5, bW, bH, "Priority: " + (ModConfiguration.enableClientPriority.settingValue ? "CLIENT" : "SERVER"), button -> {
			ModConfiguration.enableClientPriority.settingValue = !ModConfiguration.enableClientPriority.getValue();
			ModConfiguration.instance().updateConfig();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));

		// RIGHT COLUMN
		
		this.addButton(new Button(c2x, y1, bW, bH, "Player Default Age: " + ModConfiguration.defaultSettingPlayerAge.getValueStr(), button -> {
			// The enum settings move to whatever next returns for the current value, one step per
			// click.
			ModConfiguration.defaultSettingPlayerAge.settingValue = EnumSettingAge.next(ModConfiguration.defaultSettingPlayerAge.getValue(), true);
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c2x, y2, bW, bH, "Player Default Gender: " + ModConfiguration.defaultSettingPlayerGender.getValueStr(), button -> {
			ModConfiguration.defaultSettingPlayerGender.settingValue = EnumSettingGender.next(ModConfiguration.defaultSettingPlayerGender.getValue(), true);
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c2x, y3, bW, bH, "Player Default Model: " + ModConfiguration.defaultSettingPlayerModel.getValueStr(), button -> {
			ModConfiguration.defaultSettingPlayerModel.settingValue = EnumSettingModel.next(ModConfiguration.defaultSettingPlayerModel.getValue(), true);
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c2x, y4, bW, bH, "Zombie Gender: " + ModConfiguration.enableZombieGenders.getValueStr(), button -> {
			ModConfiguration.enableZombieGenders.settingValue = !ModConfiguration.enableZombieGenders.getValue();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
		
		this.addButton(new Button(c2x, y5, bW, bH, "Set Defaults", button -> {
			// The defaults are applied and passed to updateConfig before the screen is rebuilt, so
			// all labels show the reset values.
			ModConfiguration.instance().defaults();
			ModConfiguration.instance().updateConfig();
			this.minecraft.func_147108_a(new ScreenConfig());
		}));
	}
	
	@Override
	public void render(int mouseX, int mouseY, float ticks) {
		super.render(mouseX, mouseY, ticks);
	}
	
	@Override
	public void onButtonPressed(SpecialButton guibutton) {
		if (guibutton != null && guibutton.visible && guibutton.enabled) {
			if (this.butInfo == guibutton) {
				this.minecraft.func_147108_a(new ScreenInfo());
			}
		}
		super.onButtonPressed(guibutton);
		this.init();
	}
}
