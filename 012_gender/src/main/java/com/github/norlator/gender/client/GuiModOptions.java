/*
 * Shows a screen of buttons that toggle or cycle settings on the shared config held by
 * Gender.instance, plus the static Config.priorityModeClient flag. func_73866_w_ builds every
 * button with a label read from the current config. func_146284_a changes one setting by button
 * id, saves through updateConfig, then rebuilds the buttons so their labels show the new values.
 * The done button, id 0, swaps to a new GuiList instead. Drawing lays two faint panels behind the
 * buttons and a rotated heading beside them.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.Config;
import com.github.norlator.gender.Gender;
import com.github.norlator.gender.References;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.opengl.GL11;

public class GuiModOptions extends GuiScreen
{
	private int updateCounter2 = 0;
	private int updateCounter = 0;

	private String boolToStr(boolean b)
	{
		return b ? "On" : "Off";
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	public void func_73866_w_()
	{
		this.updateCounter2 = 0;
		
		// Clearing first lets this method run again after each click without stacking duplicate
		// buttons.
		this.field_146292_n.clear();
		byte offset = -16;

		// The left column starts 154 pixels left of centre and the right column 5 pixels right,
		// both 150 wide; rows sit at a quarter of the height plus -44, -22, 0, 31 and 53.
		this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + -44, 150, 20, "Player Gender: " + boolToStr(Gender.instance.getConfig().enablePlayerGenders)));
		this.field_146292_n.add(new GuiButton(2, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + -22, 150, 20, "Player Age: " + boolToStr(Gender.instance.getConfig().enablePlayerChildren)));
		this.field_146292_n.add(new GuiButton(3, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + 0, 150, 20, "Player Sounds: " + boolToStr(Gender.instance.getConfig().enablePlayerGenderSounds)));
		
		this.field_146292_n.add(new GuiButton(6, this.field_146294_l / 2 + 5, this.field_146295_m / 4 + -44, 150, 20, "Zombie Gender: " + boolToStr(Gender.instance.getConfig().enableZombieGenders)));
		this.field_146292_n.add(new GuiButton(7, this.field_146294_l / 2 + 5, this.field_146295_m / 4 + -22, 150, 20, "Zombie Model: " + References.getModelName(Gender.instance.getConfig().settingZombieModel)));

		// The bottom row of three 100-wide buttons sits at a quarter of the height plus 85.
		this.field_146292_n.add(new GuiButton(16, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + 85, 100, 20, "Set Defaults"));
		this.field_146292_n.add(new GuiButton(10, this.field_146294_l / 2 - 49, this.field_146295_m / 4 + 85, 100, 20, "Debug Mode: " + boolToStr(Gender.instance.getConfig().enableDebugMode)));
		field_146292_n.add(new GuiButton(17, this.field_146294_l / 2 + 50 + 5, this.field_146295_m / 4 + 85, 100, 20, Config.priorityModeClient ? "Client Priority" : "Server Priority"));
		
		//Client-side stuff.
		this.field_146292_n.add(new GuiButton(11, this.field_146294_l / 2 + 5, this.field_146295_m / 4 + 31, 150, 20, "Username Chat Effect: " + boolToStr(Gender.instance.getConfig().enableChatColors)));
		this.field_146292_n.add(new GuiButton(12, this.field_146294_l / 2 + 5, this.field_146295_m / 4 + 53, 150, 20, "Username Label Colors: " + boolToStr(Gender.instance.getConfig().enableNameColors)));
		
		//Defaults
		this.field_146292_n.add(new GuiButton(13, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + 31, 150, 20, "Player Default: " + (Gender.instance.getConfig().defaultSettingPlayerGenderFemale ? "Female" : "Male")));
		this.field_146292_n.add(new GuiButton(14, this.field_146294_l / 2 - 154, this.field_146295_m / 4 + 53, 150, 20, "Player Default: " + (Gender.instance.getConfig().defaultSettingPlayerAgeChild ? "Child" : "Adult")));
		
		// offset is -16, so the done button lands at a quarter of the height plus 124, centred by
		// its -100 shift with the 200-pixel default button width.
		this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 100, this.field_146295_m / 4 + 140 + offset, I18n.func_135052_a("gui.done", new Object[0])));
	}

	/**
	 * Rolls the model value through 0, 1 and 2.
	 * @param i current model
	 * @return next model
	 */
	public byte changeModels(byte i)
	{
		// Values below 2 step up by one and anything else wraps to 0: 0 gives 1, 1 gives 2, 2
		// gives 0, and 5 also gives 0.
		if (i < 2)
		{i++; return i;} else {return (byte) 0;}
	}

	/**
	 * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
	 */
	@Override
	protected void func_146284_a(GuiButton guibutton)
	{

		// Only an enabled button with a nonzero id changes settings; every other button falls to
		// the branch that opens the player list.
		if (guibutton.field_146124_l && guibutton.field_146127_k != 0)
		{
			if (guibutton.field_146127_k == 1)
			{
				Gender.instance.getConfig().enablePlayerGenders = !Gender.instance.getConfig().enablePlayerGenders;
			}
			else if (guibutton.field_146127_k == 2)
			{
				Gender.instance.getConfig().enablePlayerChildren = !Gender.instance.getConfig().enablePlayerChildren;
			}
			else if (guibutton.field_146127_k == 3)
			{
				Gender.instance.getConfig().enablePlayerGenderSounds = !Gender.instance.getConfig().enablePlayerGenderSounds;
			}
			else if (guibutton.field_146127_k == 6)
			{
				Gender.instance.getConfig().enableZombieGenders = !Gender.instance.getConfig().enableZombieGenders;
			}
			else if (guibutton.field_146127_k == 7)
			{
				Gender.instance.getConfig().settingZombieModel = this.changeModels(Gender.instance.getConfig().settingZombieModel);
			}
			else if (guibutton.field_146127_k == 10)
			{
				Gender.instance.getConfig().enableDebugMode = !Gender.instance.getConfig().enableDebugMode;
			}
			else if (guibutton.field_146127_k == 11)
			{
				Gender.instance.getConfig().enableChatColors = !Gender.instance.getConfig().enableChatColors;
			}
			else if (guibutton.field_146127_k == 12)
			{
				Gender.instance.getConfig().enableNameColors = !Gender.instance.getConfig().enableNameColors;
			}
			else if (guibutton.field_146127_k == 13)
			{
				Gender.instance.getConfig().defaultSettingPlayerGenderFemale = !Gender.instance.getConfig().defaultSettingPlayerGenderFemale;
			}
			else if (guibutton.field_146127_k == 14)
			{
				Gender.instance.getConfig().defaultSettingPlayerAgeChild = !Gender.instance.getConfig().defaultSettingPlayerAgeChild;
			}
			else if (guibutton.field_146127_k == 16)
			{
				// Resets the config through its defaults method; the labels pick up the new values
				// when the buttons are rebuilt below.
				Gender.instance.getConfig().defaults();
			}
			else if (guibutton.field_146127_k == 17)
			{
				// This flag is static on Config, not on the instance config, yet the same save
				// call still follows it.
				Config.priorityModeClient = !Config.priorityModeClient;
			}
			// Saving and rebuilding run after every id in this branch, including ids with no
			// matching case, so the labels always match the stored values.
			Gender.instance.getConfig().updateConfig();
			this.func_73866_w_();
		}
		else
		{
			// Leaves this screen for a new GuiList.
			field_146297_k.func_147108_a(new GuiList());
		}
	}

	/**
	 * Called from the main game loop to update the screen.
	 */
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		this.updateCounter++;
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		// Two full-height panels cover both columns, from 162 pixels left of centre to 163 right,
		// and the second is a pixel wider on each side. The 0x21 top byte is the alpha, so both
		// are faint tints.
		func_73734_a(this.field_146294_l / 2 - 157 - 5, 0, this.field_146294_l / 2 + 8 + 155, this.field_146295_m, 0x21FFFFFF);
		func_73734_a(this.field_146294_l / 2 - 157 - 6, 0, this.field_146294_l / 2 + 8 + 155 + 1, this.field_146295_m, 0x21CCCCCC);
		
		// super draws the buttons after the panels, so the buttons appear on top.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		GL11.glPushMatrix();
		// The heading is moved to 179 pixels left of centre and 90 down, turned 90 degrees so it
		// reads downward, and doubled in size; it is then centred on the new origin.
		GL11.glTranslatef(this.field_146294_l / 2 - 157 - 22, 90F, 0);
		GL11.glRotatef(90F, 0, 0, 1);
		GL11.glScaled(2D, 2D, 2D);
		
		String s = "Client Options";
		this.func_73732_a(this.field_146289_q, s, 0, 0, 0x4FFF8F);
		
		GL11.glScaled(0.5D, 0.5D, 0.5D);
		
        // Popping restores the matrix from before the translate, so the rotation and scale do not
        // reach later drawing.
        GL11.glPopMatrix();
	}
}
