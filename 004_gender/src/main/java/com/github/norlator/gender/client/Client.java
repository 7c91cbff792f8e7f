/*
 * Client-side proxy: it loads the config in preInit, loads and rewrites the client list and
 * registers the menu key in postInit, then opens GuiList when that key is down while
 * mc.field_71462_r is null.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.common.Common;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class Client extends Common {
	
	/**
	 * Default key is LWJGL's G key code.
	 */
	private final KeyBinding keyMenu = new KeyBinding("key.menu", Keyboard.KEY_G, "key.categories.gender");
	
	public static FlatListClient listclient;
	
	@Override
	public void preInit(File dirCfg) {
		new Config(dirCfg);
		
	}
	
	@Override
	public void postInit() {
		// Gender.getDir is non-null only after Gender.preInit, which Forge runs before postInit.
		listclient = new FlatListClient(Gender.instance.getDir(), "clientlist.txt");
		listclient.readList();
		listclient.saveList();
		
		ClientRegistry.registerKeyBinding(keyMenu);
		// Registering this object on the FML bus is what lets onKey receive key input events.
		FMLCommonHandler.instance().bus().register(this);
	}
	
	@SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
 
        if (mc.field_71462_r == null && Keyboard.isKeyDown(keyMenu.func_151463_i())) {
            mc.func_147108_a(new GuiList());
        }
    }
}
