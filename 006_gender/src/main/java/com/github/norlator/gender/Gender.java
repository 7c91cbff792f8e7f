/*
 * Forge mod entry point. preInit sets up the mod's config subfolder and logger, runs the version
 * check, builds the shared settings logic and registers event handlers before passing the config
 * directory to the side-specific proxy. onInit and postInit forward to the proxy, with postInit
 * first opening the packet channel. The static log helpers wrap the Forge-supplied logger for the
 * rest of the mod.
 */
package com.github.norlator.gender;

import com.github.norlator.gender.common.Common;
import com.github.norlator.gender.common.EventHandler;
import com.github.norlator.gender.common.PacketHandler;
import com.github.norlator.gender.settings.PlayerSettingsLogic;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

@Mod(modid = References.modid, name = References.name, version = References.version, acceptedMinecraftVersions = References.expectedMCVersion)
public class Gender
{
	@Mod.Instance(value = References.modid)
	public static Gender instance;

	/**
	 * Forge fills this with a Client on the client side and a Common on a dedicated server, so the
	 * proxy calls below run side-specific code.
	 */
	@SidedProxy(clientSide = "com.github.norlator.gender.client.Client", serverSide = "com.github.norlator.gender.common.Common")
	public static Common proxy;

	private static File dir; //mod dir for saved lists such as the clientlist
	private static Logger log;
	
	//err > warn > info > debug > trace (ie. err is better & more important than trace)
	public static void logErr(String s) {log.log(Level.ERROR, s);}
	public static void logDbg(String s) {log.log(Level.DEBUG, s);}
	public static void logInfo(String s) {log.log(Level.INFO, s);}

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		this.dir = new File(event.getModConfigurationDirectory().getAbsolutePath() + "/" + "Gender" + "/");
		// The logger must be set before checkVersion, because the log helpers it calls use this
		// field.
		log = event.getModLog();
		this.checkVersion();
		
		// The folder exists before the proxy's postInit opens clientlist.txt inside it through
		// getDir.
		if (!this.dir.exists())
			this.dir.mkdirs();
		new PlayerSettingsLogic();

		
		MinecraftForge.EVENT_BUS.register(new EventHandler());
		FMLCommonHandler.instance().bus().register(this);
		
		proxy.preInit(event.getModConfigurationDirectory());
	}

	
	@Mod.EventHandler
	public void onInit(FMLInitializationEvent event) {proxy.onInit();}

	
	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event)
	{
		//NETWORKING  -- init and register the packet channel
		FMLEventChannel packetHandler = NetworkRegistry.INSTANCE.newEventDrivenChannel(References.channel);
		packetHandler.register(new PacketHandler(packetHandler));

		proxy.postInit();
	}

	
	public File getDir() {return this.dir;}
	
	private void checkVersion()
	{
		logInfo("Running version " + References.version);

		String modversionUpToDate = UpdateChecker.executePost(true, References.prefix, "https://updates.example/mods/gender/v");

		// A null reply or one containing "html" is discarded, which leaves References.latest at
		// the running version; any other reply is logged and stored as the latest version.
		if (modversionUpToDate == null || modversionUpToDate.contains("html")) modversionUpToDate = null;
		else
		{
			logInfo("Latest version of Gender: " + modversionUpToDate + "    (http://gender.example/)");
			References.latest = modversionUpToDate;
		}
	}
}
