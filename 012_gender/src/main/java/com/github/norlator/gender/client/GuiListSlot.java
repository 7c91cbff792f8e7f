/*
 * Draws a scrolling list with one 12-pixel row per PlayerSettingsManager keeper, showing each
 * username with its displayed gender, age and model, and lets a click pick a row. The row count
 * and content height are read from PlayerSettingsManager.getKeepers() on each call, so the list
 * follows that collection as it changes. The owning GuiList holds the selection: clicks write it
 * through GuiList.setSelectedUser and the highlight test reads it back through getSelectedUser.
 * Small icons come from the gender texture through drawIcon.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.References;
import com.github.norlator.gender.common.PlayerSettingLogic;
import com.github.norlator.gender.common.PlayerSettingsManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiListSlot extends GuiSlot
{
	private GuiList guiGender;
	private FontRenderer fr = Minecraft.func_71410_x().func_175598_ae().func_78716_a();
	private Gender mod;
	private ResourceLocation tex = new ResourceLocation("gender", "textures/guigender.png");
	private PlayerSettingsManager manager;
	
	protected GuiListSlot(GuiList guiNew)
	{
		// The list spans the parent screen's size, with rows running from y 28 down to 53 pixels
		// above the bottom and a row height of 12.
		super(Minecraft.func_71410_x(), guiNew.field_146294_l, guiNew.field_146295_m, 28, guiNew.field_146295_m - 53, 12);
		this.guiGender = guiNew;
		this.fr = Minecraft.func_71410_x().func_175598_ae().func_78716_a();
		this.manager = PlayerSettingsManager.getInstance();
	}

	@Override
	protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX,
			int mouseY)
	{
		GuiList.setSelectedUser(this.guiGender, slotIndex);
	}

	@Override
	protected boolean func_148131_a(int index)
	{
		return index == GuiList.getSelectedUser(this.guiGender);
	}

	@Override
	protected int func_148138_e()
	{
		// Content height is the row count times the 12-pixel row height given to the constructor;
		// for example, 5 keepers give 60.
		return this.func_148127_b() * 12;
	}

	@Override
	protected int func_148127_b()
	{
		return PlayerSettingsManager.getKeepers().size();
	}

	@Override
	protected void func_148123_a() {}

	@Override
	protected void func_180791_a(int entryID, int x, int y, int height, int mouseX,
			int mouseY)
	{
		// entryID indexes the same keeper list whose size gives the row count, so it stays in
		// range while that list is unchanged between the two calls.
		PlayerSettingsManager.PlayerSettingKeeper k = (PlayerSettingsManager.PlayerSettingKeeper) PlayerSettingsManager.getKeepers().get(entryID);
		
		boolean isFemale = PlayerSettingLogic.getIsDisplayedAsFemale(k.getUsername());
		this.guiGender.func_73731_b(fr, isFemale ? "Female" : "Male", x + 98, y,
				isFemale ? 0xFF99CC : 0x99AAFF);
		
		boolean isChild = PlayerSettingLogic.getIsDisplayedAsChild(k.getUsername());
		this.guiGender.func_73731_b(fr, isChild ? "Child" : "Adult", x + 137, y,
				isChild ? 0xCECECE : 0xBCBCBC);
		
		int color = 0xFFFFFF;
		
		// Columns are offsets from the row's x: name at +2, gender icons at +81 and +88, gender
		// text at +98, age icons at +120 and +127, age text at +137, and model name at +168.
		this.guiGender.func_73731_b(fr, References.getModelName(PlayerSettingLogic.getIsDisplayedModel(k.getUsername())), x + 168, y, color);
		
		//Draw icons
		if (k.getHC() != null)
		{
			// A value above -1 means a gender value is set for this player; 1 picks the icon at u
			// 18 and any other set value the one at u 26, drawn beside a marker at u 0, all from
			// texture row v 60.
			if (k.getHC().isFemale() > -1)
			{
				drawIcon(x + 88, y - 1, 0, 60);
				drawIcon(x + 81, y - 1, k.getHC().isFemale() == 1 ? 18 : 26, 60);
			}
			
			if (k.getHC().isChild() > - 1)
			{
				drawIcon(x + 127, y - 1, 0, 60);
				drawIcon(x + 120, y - 1, k.getHC().isChild() == 1 ? 35 : 43, 60);
			}
		}
		
		// color is still white here, and only this username is drawn in pink.
		if (k.getUsername().equals("SampleUser"))
		{
			color = 0xFF66BB;
		}
		this.guiGender.func_73731_b(fr, k.getUsername(), x + 2, y, color);
	}
	
	private void drawIcon(int x, int y, int tx, int ty)
	{
		// Binding before every icon keeps the gender texture active even if other drawing bound
		// another texture in between.
		Minecraft.func_71410_x().field_71446_o.func_110577_a(tex);
		
		GL11.glColor4d(1D, 1D, 1D, 1);
		
		this.drawTexturedModalRect(x, y, tx, ty, 8);
	}
	
	@SuppressWarnings("deprecation")
	private void drawTexturedModalRect(int x, int y, int u, int v, int res)
	{
		// Depth testing is off so the icon is not hidden by what is already drawn, and blending is
		// on; both are restored, and the matrix popped, once the icon is drawn.
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		
		//Make sure white is used
		GL11.glColor3f(1f, 1f, 1f);
		
		
		
		//Draw the icon
		this.field_148161_k.field_71456_v.func_73729_b(x, y, u, v, res, res);
		
		GL11.glScaled(2D, 2D, 2D);
		GL11.glColor3f(1f, 1f, 1f);
		
		//Reset things
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_NORMALIZE);
	}

}
