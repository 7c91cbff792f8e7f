/*
 * Client-side proxy: preInit loads the client config file, and postInit builds the client settings
 * store from clientlist.txt in the mod folder, then registers the key binding, which defaults to
 * G, and this object as an input listener. onKey then opens GuiList when that key is pressed.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.client.gui.GuiList;
import com.github.norlator.gender.common.Common;
import com.github.norlator.gender.settings.PlayerSettingsLogic;
import com.github.norlator.gender.settings.PlayerSettingsStorage;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class Client extends Common
{
	private final KeyBinding keyMenu = new KeyBinding("key.menu", Keyboard.KEY_G, "key.categories.gender");

	
	@Override
	public void preInit(File dirCfg)
	{
		//CONFIG
		new Config(dirCfg);
	}
	
	@Override
	public void postInit()
	{
		PlayerSettingsStorage storage = new PlayerSettingsStorage();
		storage.initClient(Gender.instance.getDir(), "clientlist.txt");
		
		//KEYBINDINGS
		ClientRegistry.registerKeyBinding(keyMenu);
		FMLCommonHandler.instance().bus().register(this);
	}
	
	
	//HANDLE KEYPRESSES
	@SubscribeEvent
	public void onKey(InputEvent.KeyInputEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();
		
		// Acts only when field_71462_r is null and the bound key is held down, so events for other
		// keys do nothing.
		if ((mc.field_71462_r == null) && (Keyboard.isKeyDown(this.keyMenu.func_151463_i())))
		{
            mc.func_147108_a(new GuiList());
            PlayerSettingsLogic.client().getOrCreate(mc.field_71439_g.getDisplayNameString());
		}
	}
}
