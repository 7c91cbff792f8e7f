/*
 * Scrollable list with one row per profile from a manager, drawn inside bounds taken from the
 * owning ListScreen. refreshList adds the rows when the widget is built. Each ProfileEntry draws a
 * name and three bracketed tags, and clicking one stores it as the parent's selection. The parent
 * reads that selection to enable its buttons, and m_93451_ compares against it to decide which row
 * is highlighted. m_6305_ draws the rows and, when there is room to scroll, a scroll bar.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Objects;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.util.Mth;

public final class ListWidget extends ObjectSelectionList<ListWidget.ProfileEntry>
{
	
	/**
	 * Used both as the row width and as the scroll bar's x position, through m_5759_ and m_5756_.
	 */
	private final int listWidth;
	private ListScreen parent;
	private BaseListMgr manager;
	private Font font;

	public ListWidget(ListScreen parent, Font fontIn, BaseListMgr managerIn, int listWidthIn, int top, int itemHeight)
	{
		// Screen height is passed here, but the bounds are overwritten below with the parent's.
		// This is why ListScreen sets them before constructing the widget.
		super(parent.getMinecraft(), listWidthIn, parent.f_96544_, top, itemHeight, fontIn.f_92710_ + 4);
		
		this.parent = parent;
		this.manager = managerIn;
		this.listWidth = listWidthIn;
		this.font = fontIn;
		this.m_93507_(parent.boundLeft);

		// These take the parent's top, left, right and bottom, and m_93451_ and the scroll bar
		// read the top and bottom values back.
		f_93390_ = parent.boundTop;
		f_93393_ = parent.boundLeft;
		f_93392_ = parent.boundRight;
		f_93391_  = parent.boundBottom;

		refreshList();
	}

	public class ProfileEntry extends ObjectSelectionList.Entry<ProfileEntry>
	{
		private final PlayerProfile profile;
		private final ListScreen parent;
		private Font font;

		public ProfileEntry(PlayerProfile info, ListScreen parent, Font fontIn)
		{
			this.profile = info;
			this.parent = parent;
			this.font = fontIn;
		}
		@Override
		public void m_6311_(PoseStack mStack, int entryIdx, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovered, float partialTicks) {
			// A selected row gets a one-pixel light border: a light fill over the whole row, then
			// a dark fill inset by one pixel on each side.
			if(ListWidget.this.m_7987_(entryIdx)){
				 GuiComponent.m_93172_(mStack, left, top - 1, left + width, top+height, 0xAACCCCCC);
				 GuiComponent.m_93172_(mStack, left + 1, top, left - 1 + width, top -1+ height, 0xCC000000);
			}
			left = left + 2;
			top = top + 2;
			
			// Profiles no longer in the manager's list are drawn grey instead of white.
			// ListScreen's buttons also ignore such rows.
			int color = manager.getList().contains(profile) ? 0xFFFFFFFF : 0xFF888888;

			String s = "";
			font.m_92750_(mStack, s = profile.name(), left, top, color);
			// The name column is as wide as sixteen '@' plus a space, so the tags line up whatever
			// the name's length.
			left = left + font.m_92895_("@@@@@@@@@@@@@@@@" + " ");
			
			// Each tag is the lowercased enum string in brackets, and the next tag starts after
			// that text plus two spaces' width.
			font.m_92883_(mStack, s = "[" + profile.getAge().toString().toLowerCase() + "]", left, top, color);
			left = left + font.m_92895_(s+ "  ");
			font.m_92883_(mStack, s = "[" + profile.getGender().toString().toLowerCase() + "]", left, top, color);
			left = left + font.m_92895_(s+ "  ");
			font.m_92883_(mStack, s = "[" + profile.getModel().toString().toLowerCase() + "]", left, top, color);
			left = left + font.m_92895_(s+ "  ");
		}

		@Override
		public Component m_142172_() {
			// Narration uses getRenderName for each attribute, not the lowercased strings drawn on
			// screen.
			return new TranslatableComponent("narrator.select", profile.name() + " has settings: " + profile.getAge().getRenderName() + " " + profile.getGender().getRenderName() + " " + profile.getModel().getRenderName());
		}

		@Override
		public boolean m_6375_(double x, double y, int button)
		{
			// Records the selection on both the screen and the list before returning false.
			this.parent.setSelected(this);
			ListWidget.this.m_6987_(this);
			return false;
		}

		public PlayerProfile profile() {return profile;}
	}

	@Override
	public int m_5759_() {return this.listWidth;}

	@Override
    protected int m_5756_()
    {
        return this.listWidth;
    }

	public void refreshList()
	{
		this.m_93516_();

		// One row per profile, in the manager's list order, each sharing this widget's parent and
		// font.
		for (PlayerProfile p : manager.getList())
		{
			this.m_7085_(new ProfileEntry(p, parent, font));
		}
	}

	//draws the entries and a plain scroll bar
	@Override
    public void m_6305_(PoseStack mStack, int mouseX, int mouseY, float partialTicks)
    {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        RenderSystem.m_157427_(GameRenderer::m_172820_);
        int scrollbarLeft = this.m_5756_();
        int scrollbarRight = scrollbarLeft + 6;
        int drawX = this.m_5747_();
        int drawY = this.f_93390_ + 4 - (int)this.m_93517_();
        
        this.m_93451_(mStack, drawX, drawY, mouseX, mouseY, partialTicks);
        int maxScroll = this.m_93518_();
        // The scroll bar is drawn only when m_93518_ is positive.
        if (maxScroll > 0) {
            RenderSystem.m_69472_();
            RenderSystem.m_157427_(GameRenderer::m_172811_);
            // Height scales as span squared over m_5775_, clamped to 32..span-8. Example: span 200
            // and 400 give 100, and at full scroll barTop is top + (200 - 100) = top + 100.
            int barHeight = (int)((float)((f_93391_ - f_93390_) * (f_93391_ - f_93390_)) / this.m_5775_());
            barHeight = Mth.m_14045_(barHeight, 32, f_93391_ - f_93390_ - 8);
            int barTop = (int)this.m_93517_() * (f_93391_ - f_93390_ - barHeight) / maxScroll + f_93390_;
            if (barTop < this.f_93390_) {
                barTop = this.f_93390_;
            }

            // Three quads in one batch: a black track over the whole span, then a grey bar, then a
            // lighter bar one pixel shorter and narrower, which leaves a darker edge on the right
            // and bottom.
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            bufferbuilder.m_5483_(scrollbarLeft, this.f_93391_, 0.0).m_6122_(0, 0, 0, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight, this.f_93391_, 0.0).m_6122_(0, 0, 0, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight, this.f_93390_, 0.0).m_6122_(0, 0, 0, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarLeft, this.f_93390_, 0.0).m_6122_(0, 0, 0, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarLeft, barTop + barHeight, 0.0).m_6122_(128, 128, 128, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight, barTop + barHeight, 0.0).m_6122_(128, 128, 128, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight, barTop, 0.0).m_6122_(128, 128, 128, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarLeft, barTop, 0.0).m_6122_(128, 128, 128, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarLeft, barTop + barHeight - 1, 0.0).m_6122_(192, 192, 192, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight - 1, barTop + barHeight - 1, 0.0).m_6122_(192, 192, 192, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarRight - 1, barTop, 0.0).m_6122_(192, 192, 192, 255).m_5752_();
            bufferbuilder.m_5483_(scrollbarLeft, barTop, 0.0).m_6122_(192, 192, 192, 255).m_5752_();
            tesselator.m_85914_();
        }

        RenderSystem.m_69493_();
        RenderSystem.m_69461_();
    }

	@Override
	protected void m_93451_(PoseStack mStack, int x, int y, int mouseX, int mouseY, float partialTicks) {
        // Only rows overlapping the top..bottom range are drawn. The isHovered argument passed is
        // whether the row is the parent's selection, not the mouse position.
        for(int rowNumber = 0; rowNumber < this.m_5773_(); ++rowNumber) {
            int rowTop = this.m_7610_(rowNumber);
            int rowBottom = rowTop + this.f_93387_;
            if (rowBottom >= this.f_93390_ && rowTop <= this.f_93391_) {
                int rowWidth = this.m_5759_();
                int rowLeft = this.m_5747_();
                int rowHeight = this.f_93387_;
                ProfileEntry e = this.m_93500_(rowNumber);
                e.m_6311_(mStack, rowNumber, rowTop, rowLeft, rowWidth, rowHeight, mouseX, mouseY, Objects.equals(this.parent.selected, e), partialTicks);
            }
        }
    }
}
