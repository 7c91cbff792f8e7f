/*
 * Row list for GuiGenderList. The row count and each row's text come from mod.manager.getPeople().
 * Selection is not stored here; it is read from and written to the parent's current index through
 * the parent's static accessors. Each row shows the name, then Female or Male at +130, then Child
 * or Adult at +180.
 */
package com.GitHub.norlaTor.Gender;

import unnamed.atq;
import unnamed.aun;
import unnamed.baz;
import unnamed.bbu;

public class GuiSlotGenderList extends aun {
	private GuiGenderList guiGender;
	private atq fontRenderer = bbu.a.a();
	private Gender mod;

    protected GuiSlotGenderList(GuiGenderList parent, Gender mod) {
        // Rows are 12 high, and d() returns the count times 12, so 5 names give 60.
        super(mod.getMc(), parent.g, parent.h, 28, parent.h - 53, 12);
        this.mod = mod;
        guiGender = parent;
        fontRenderer = bbu.a.a();
    }

    @Override
	protected void a(int i, boolean flag)
	{
    	GuiGenderList.setSelectedUser(guiGender, i);
	}

    @Override
	protected boolean a(int i)
	{
		return i == GuiGenderList.getSelectedUser(guiGender);
	}
	
    @Override
	protected int d()
	{
		return this.a() * 12;
	}
    
    @Override
	protected int a()
	{
		return mod.manager.getPeople().size();
	}
    
    @Override
	protected void b()
	{
    	
	}
    
    @Override
	protected void a(int i, int x, int y, int height, baz tess)
	{
        // i comes from the slot list and is used directly as an index into getPeople().
        String name = (String) mod.manager.getPeople().get(i);
        guiGender.b(this.fontRenderer, name, x , y, 0xFFFFFF);
		boolean isFemale = mod.manager.isFemale(name);
		guiGender.b(this.fontRenderer, isFemale ? "Female" : "Male", x + 130, y, isFemale ? 0xFF99CC : 0x99AAFF);
		boolean isChild = mod.manager.isChild(name);
		guiGender.b(this.fontRenderer, isChild ? "Child" : "Adult", x + 180, y, 0xEEEEEE);
	}
}
