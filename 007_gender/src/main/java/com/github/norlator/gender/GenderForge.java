package com.github.norlator.gender;

import com.github.norlator.gender.common.GenderCommon;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.server.GenderServer;

import java.io.File;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/***
 * GenderForge.java - Entry Point
 *
 * Main mod file, handles some of the boilerplate set up. Entry point of mod. ie.
 * Initializes the Gender API; sets up the mod directory; registers the network
 * channel; hands off to the respective proxy according to client/server
 * distribution.
 *
 */

// MCVERSIONDEP
@Mod(modid = "gender")
public final class GenderForge {
	public static final String MOD_VER_MC = "1.12.2";
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Forge loads one of these two classes by name into proxy before the event handlers below run,
	 * so a renamed or moved proxy class must be updated here.
	 */
	@SidedProxy(clientSide = "com.github.norlator.gender.client.GenderClient", serverSide = "com.github.norlator.gender.common.GenderCommon")
	public static GenderCommon proxy;
	private static File modDir;

	public GenderForge() {
		logger.log(Level.INFO, "Gender is version 1.5.2 (MC1.12.2)");
		// Built only for its static setup, which has to be in place before the proxies call into
		// Gender.
		new Gender(); // static API initialization
	}

	// Logger handling:

	public static void logInfo(String s) {
		logger.log(Level.INFO, s);
	}

	public static void logDebug(String s) {
		logger.log(Level.DEBUG, s);
	}

	public static void logWarn(String s) {
		logger.log(Level.WARN, s);
	}

	public static void logErr(String s) {
		logger.log(Level.ERROR, s);
	}

	// Set up the necessary directories for the mod to run.
	private static File checkSetupDirsAndConfig(File cwd) {
		// The mod folder is a "gender" subfolder of the given directory; if mkdirs fails nothing
		// is logged and the path is still returned.
		File modDir = new File(cwd + "/gender/");

		if (!modDir.exists()) {
			logger.log(Level.WARN, "Unable to locate missing folder(s): " + modDir.getAbsolutePath());
			if (modDir.mkdirs())
				logger.log(Level.WARN, "Successfully created missing folder(s): " + modDir.getAbsolutePath());
		}

		return modDir;
	}

	// Pre-initialization
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) {
		// modDir is stored statically so serverSetup can reuse it; if preInit never set it,
		// serverSetup builds it itself.
		modDir = checkSetupDirsAndConfig(e.getModConfigurationDirectory());
		proxy.preInit(modDir);
	}

	// Initialization
	@Mod.EventHandler
	public void onInit(FMLInitializationEvent e) {
		proxy.onInit(modDir);
	}

	// Post-initialization
	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent e) {
		// The channel name must match the "gender" name every FMLProxyPacket in PacketHandler is
		// sent on. Constructing PacketHandler stores this channel for its static send methods, so
		// they cannot send before this point.
		FMLEventChannel packetHandler = NetworkRegistry.INSTANCE.newEventDrivenChannel("gender");
		packetHandler.register(
				new PacketHandler(packetHandler)
				);
		proxy.postInit();
	}

	@Mod.EventHandler
	public void serverSetup(FMLServerStartingEvent e) {
		if (modDir == null)
			modDir = checkSetupDirsAndConfig(e.getServer().func_71238_n());
		GenderServer.onSetup(modDir, e.getServer(), e);
	}
}
