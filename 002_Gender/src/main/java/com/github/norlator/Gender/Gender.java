/*
 * Mod entry point, where the constructor registers clientSetup on the mod event bus and
 * serverSetup on the Forge event bus. Each setup handler first makes sure the config/gender
 * directory exists and loads the configuration through checkSetupDirsAndConfig. It then builds its
 * side objects, each around a list manager given that same directory. The static accessors hand
 * those sides to the rest of the mod.
 */
package com.github.norlator.Gender;

import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.packets.PacketHandler;
import com.github.norlator.Gender.sides.client.ListManagerClient;
import com.github.norlator.Gender.sides.client.SideClient;
import com.github.norlator.Gender.sides.clienttemp.ListManagerTemp;
import com.github.norlator.Gender.sides.clienttemp.SideTemp;
import com.github.norlator.Gender.sides.server.ListManagerServer;
import com.github.norlator.Gender.sides.server.SideServer;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(References.MOD_ID)
public class Gender {

	private final static Logger modLogger = LogManager.getLogger();
	/**
	 * One PacketHandler is built when the class loads and is shared through packetHandler().
	 */
	private static PacketHandler packetHandler = new PacketHandler();
	
	/**
	 * Each side stays null until its setup event runs: sideClient and sideTemp are set only by
	 * clientSetup, and sideServer only by serverSetup.
	 */
	private static SideClient sideClient;
	private static SideTemp sideTemp;
	private static SideServer sideServer;
	
	public Gender() {
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
		MinecraftForge.EVENT_BUS.addListener(this::serverSetup);
	}
	
	public static void log(Level level, String messageIn){ modLogger.log(level, messageIn); }
	public static PacketHandler packetHandler(){ return packetHandler; }
	
	/**
	 * Both setup handlers call this, so each call builds a new ModConfiguration, which rereads and
	 * rewrites gender.cfg and replaces ModConfiguration.instance; the result of mkdirs is ignored.
	 */
	private static final File checkSetupDirsAndConfig(File cwd) {
		// Create folders
		File modDir = new File(cwd + "/config/gender/");
		if(!modDir.exists()){ modDir.mkdirs(); }

		// Add configuration
		new ModConfiguration(modDir);
		
		// Return modDir
		return modDir;
	}
	
	@SubscribeEvent
	public void clientSetup(final FMLClientSetupEvent event) {
	    // New MinecraftFunct from supplier
	    new MinecraftFunct(event.getMinecraftSupplier().get());
		// The constructor call above stores the Minecraft instance in MinecraftFunct's static
		// field and the object itself is discarded; field_71412_D of that instance becomes the
		// base directory.
		File modDir = checkSetupDirsAndConfig(event.getMinecraftSupplier().get().field_71412_D);
	    
		// Create sides
		sideClient = new SideClient(new ListManagerClient(modDir));
		sideTemp = new SideTemp(new ListManagerTemp(modDir));
	}

	@SubscribeEvent
	public void serverSetup(final FMLServerStartingEvent event) {
		// On the server side the base directory comes from the server's func_71238_n instead of
		// the client instance.
		File modDir = checkSetupDirsAndConfig(event.getServer().func_71238_n());
		
		// Create side
		sideServer = new SideServer(new ListManagerServer(modDir), event.getCommandDispatcher());
	}
	
	/**
	 * These accessors return null if called before the matching setup event.
	 */
	public static SideClient client(){ return sideClient; }
	public static SideTemp temp(){ return sideTemp; }
	public static SideServer server(){ return sideServer; }
}
