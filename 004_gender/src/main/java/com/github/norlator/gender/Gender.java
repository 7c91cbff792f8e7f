/*
 * Forge entry point that wires the mod through its lifecycle. preInit resolves the mod's own
 * folder under the config directory, takes the logger, runs the update check, registers event
 * handlers and passes the config directory to the side-specific proxy. init and postInit forward
 * to that proxy, and postInit also opens the network channel. Server start loads the server list
 * and registers the command. The static dir and log are only filled in preInit, so every later
 * phase and every caller of getDir or the log helpers depends on preInit having run first.
 */
package com.github.norlator.gender;

import com.github.norlator.gender.common.CommandListenerGender;
import com.github.norlator.gender.common.Common;
import com.github.norlator.gender.common.EventHandler;
import com.github.norlator.gender.common.FlatListServer;
import com.github.norlator.gender.common.PacketHandler;
import com.github.norlator.gender.common.PlayerSettingsManager;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

@Mod(modid = "gender", 
	name = "Gender", 
	version = "1.2.8", 
	acceptedMinecraftVersions = "[1.11.2]")
public class Gender {
	
	@Mod.Instance(References.modid)
	public static Gender instance;
	
	/**
	 * Forge fills this with a Client on the client side and a plain Common on a dedicated server,
	 * so each proxy call below dispatches per side.
	 */
	@SidedProxy(clientSide = "com.github.norlator.gender.client.Client", 
			serverSide = "com.github.norlator.gender.common.Common")
	public static Common proxy;
	
	private static File dir;
	private static Logger log;
	
	/**
	 * All three helpers dereference log, which stays null until preInit assigns it.
	 */
	public static void logErr(String msg) { log.log(Level.ERROR, msg); }
	public static void logDbg(String msg) { log.log(Level.DEBUG, msg); }
	public static void logInfo(String msg) { log.log(Level.INFO, msg); }
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		dir = new File(event.getModConfigurationDirectory().getAbsolutePath() + "/" + "Gender" + "/");
		log = event.getModLog();
		
		// Must come after log is assigned, because checkVersion writes through logInfo.
		checkVersion();
		
		// mkdirs also creates missing parents; FlatListServer and FlatListClient are later given
		// this same directory.
		if(!dir.exists())
			dir.mkdirs();
		
		new PlayerSettingsManager();
		
		MinecraftForge.EVENT_BUS.register(new EventHandler());
		FMLCommonHandler.instance().bus().register(this);
	    
		// The proxy gets the config directory itself, not the Gender subfolder held in dir.
		proxy.preInit(event.getModConfigurationDirectory());
	}
	
	@Mod.EventHandler
	public void onInit(FMLInitializationEvent event) {
		proxy.onInit();
	}
	
	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		FMLEventChannel packetHandler = NetworkRegistry.INSTANCE.newEventDrivenChannel("gender");
	    // The handler is given the same channel object it is registered on.
	    packetHandler.register(new PacketHandler(packetHandler));
	    
		proxy.postInit();
	}
	
	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		
		// Constructed once per server start with the folder made in preInit.
		new FlatListServer(dir, "serverlist.txt");
		event.registerServerCommand(new CommandListenerGender());		
	}
	
	public File getDir() {
		return dir;
	}
	
	private void checkVersion() {
		logInfo("Running version " + References.version);
		String modversionUpToDate = UpdateChecker.executePost(true, "[" + References.name + "] ", "https://updates.example/mods/gender/v");
		// An HTML response means the version file could not be fetched
		if(modversionUpToDate != null && !modversionUpToDate.contains("html")) {
			  logInfo("Latest version of Gender: " + modversionUpToDate + "    (" + "http://gender.example" + "/)");
			  // Only a non-null reply without "html" replaces References.latest, which GuiInfo
			  // compares with References.version to decide whether to show the update notice.
			  References.latest = modversionUpToDate;
		} else
			modversionUpToDate = null;
	}
}
