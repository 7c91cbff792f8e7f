/*
 * Draws one row per player profile in a list manager: the name, then the age, gender and model in
 * brackets and lowercase. The owning screen holds the selected index. Rows read it to pick their
 * color, and client-side clicks write it back.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiSlot;

/**
 * Display list of player information on the GUI.
 *
 */
public final class SpecialSlot extends GuiSlot
{
  /**
   * Static, so every instance shares it; each constructor call replaces it, and all methods read
   * the last manager set.
   */
  private static BaseListMgr manager;
  private ScreenList screen;

  public SpecialSlot(
      ScreenList screenIn,
      Minecraft mcIn,
      BaseListMgr mgr,
      int width,
      int height,
      int boundUpper,
      int boundLower,
      int slotHeightIn)
  {
    super(mcIn, width, height, boundUpper, boundLower, slotHeightIn);
    manager = mgr;
    this.screen = screenIn;
  }

  @Override
  protected int func_148127_b()
  {
    return manager.getList().size();
  }

  @Override
  protected boolean func_148131_a(int index)
  {
    return screen.selected == index;
  }

  @Override
  protected void func_148123_a()
  {
  }

  @Override
  protected void func_192637_a(
      int index, int xIn, int yIn, int heightIn, int mXIn, int mYIn,
      float ticks)
  {
    FontRenderer fr = AccessorMC.instance().mc().field_71466_p;
    int xOff = xIn;
    int yOff = yIn;
    int color = (func_148131_a(index) ? 0xFFFFFFFF : -7829368);
    String s = "";

    // The cast requires every entry in the manager's list to be a PlayerProfile.
    PlayerProfile profile = (PlayerProfile) manager.getList().get(index);

    s = profile.name();
    fr.func_175063_a(s, xOff + 1, yOff + 1, color);
    // Advances by the width of a fixed 16-character string plus a space, not the name's width, so
    // the age column lines up across rows.
    xOff += fr.func_78256_a("@@@@@@@@@@@@@@@@ ");

    s = "[" + profile.getAge().toString().toLowerCase() + "]";
    fr.func_78276_b(s, xOff + 1, yOff + 1, color);
    xOff += fr.func_78256_a(s + "  ");

    s = "[" + profile.getGender().toString().toLowerCase() + "]";
    fr.func_78276_b(s, xOff + 1, yOff + 1, color);
    xOff += fr.func_78256_a(s + "  ");

    s = "[" + profile.getModel().toString().toLowerCase() + "]";
    fr.func_78276_b(s, xOff + 1, yOff + 1, color);
    xOff += fr.func_78256_a(s + "  ");
  }

  @Override
  protected void func_148144_a(int index, boolean isDoubleClick, int mX, int mY)
  {
    // Only client-side managers accept clicks, and an index outside the list leaves the selection
    // unchanged.
    if (manager.side().equals(Side.CLIENT))
    {
      if (index >= 0 && index < manager.getList().size())
      {
        screen.selected = index;
      }
    }
  }

  @Override
  public int func_148139_c()
  {
    return 286;
  }
}
