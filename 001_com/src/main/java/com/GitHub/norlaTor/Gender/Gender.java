package com.GitHub.norlaTor.Gender;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

import unnamed.ModLoader;
import unnamed.arv;
import unnamed.ayh;
import unnamed.di;
import unnamed.mod_Gender;
import unnamed.qr;
import unnamed.qx;

/**
 * Mod entry point. load() fills the static config, manager, logic and event fields that the other
 * classes read through the mod instance.
 */
public class Gender extends mod_Gender {
	// Global Variables
	// Main Variables
	private Minecraft mc = ModLoader.getMinecraftInstance();
	private File dir;
	// Classes
	protected static GenderConfig config;
	protected static GenderManager manager;
	protected static GenderLogic logic;
	public static GenderEvent event;
	// Constant Strings
	public static final String modversion = "0.0.3_02";
	protected static final String prefix = "[Gender] ";
	// Sounds
	public static final String hurtFemale = "mob.sound.femalehurt";
	public static final String hurtMale = "mob.sound.malehurt";

	boolean useObf = true;

	protected final String obfNameElTex = "aG"; // cache
	protected final String obfNameRpMBM = "a";

	private arv keyGuiGenderList;

	public GenderServerListUtil listUtil;

	protected ayh client;

	@Override
	public void load() {
		// Basic Prepare
		if (new java.io.File("options.txt").exists()) {
			// If options.txt is in the working directory, the folder is taken relative to it.
			// Otherwise it is prefixed with mc.D.
			dir = new File("./mods/ExampleAuthor/Gender"); // Starting Folder
		} else // Otherwise use the Minecraft folder
		{
			dir = new File(mc.D + "/mods/ExampleAuthor/Gender"); // Starting Folder
		}
		System.out.println(prefix + "Starting Gender for directory: " + dir.getAbsolutePath());
		if (!(dir.exists())) {
			dir.mkdirs(); // Make the Directories.
		}
		// Config
		config = new GenderConfig(this);
		// Manager
		manager = new GenderManager(this);
		// Logic
		logic = new GenderLogic(this);
		// Event
		event = new GenderEvent(this);
		// GenderEvent only receives PlaySoundAtEntityEvent after this registration.
		MinecraftForge.EVENT_BUS.register(event);
		// Key
		keyGuiGenderList = new arv("GuiGenderList", Keyboard.KEY_G);
		ModLoader.registerKey(this, keyGuiGenderList, false);
		ModLoader.addLocalization("GuiGenderList", "Gender List");
		// Off other Code
		listUtil = new GenderServerListUtil(this);
		// Incoming payloads on this channel arrive in clientCustomPayload.
		ModLoader.registerPacketChannel(this, "Gender");
		// Sounds
		System.out.println(prefix + "installing sounds");
		// These paths match hurtFemale and hurtMale once '/' becomes '.' and the .ogg extension is
		// dropped.
		addSound("mob/sound/femalehurt.ogg");
		addSound("mob/sound/malehurt.ogg");

		manager.addUser(mc.j.b);
		return;
	}

	@Override
	public void addRenderer(Map map) {
		map.put(qx.class, new RenderPlayerGender(this));
		map.put(qr.class, new RenderZombieGender(new ModelZombieGender(this), 0.5F));
	}

	@Override
	public void keyboardEvent(arv keybinding) {
		if (mc == null) // Safety Fallback.
		{
			mc = ModLoader.getMinecraftInstance();
		}
		if (mc.r != null) // only send key if ingame. avoids text typeing
							// problem
		{
			return;
		}
		if (keybinding == keyGuiGenderList) {
			mc.a(new GuiGenderList(this));
		}
	}

	@Override
	public void clientConnect(ayh handler) {

		// Stored even when null, but nothing is sent for a null handler.
		client = handler;

		if (client != null) {
			event.sendMessage("Gender", logic.stringGender(), client);
			event.sendMessage("Age", logic.stringAge(), client);

			event.updatePlayerTextures();
		}

	}

	@Override
	public void clientCustomPayload(ayh handler, di packet) {
		// Both sides use the platform default charset: this decodes with it, and sendMessage
		// encodes with getBytes().
		String msg = new String(packet.c);
		// A message is a list of names separated by spaces. A first token of "Children" rebuilds
		// the children list; any other first token rebuilds the female list. Tokens of one
		// character or fewer, including empty ones from doubled spaces, are skipped.
		String[] names = msg.split(" ");
		if (names[0].equals("Children")) {
			manager.serverChildren.clear(); // Clean it up.
			boolean imchild = false;

			for (String name : Arrays.copyOfRange(names, 1, names.length)) // Scan every name after the marker.
			{
				if ((name.length() > 1) && (!listUtil.check(name, manager.serverChildren))) {
					if (!name.equals(mc.j.b)) // Skip your own name.
					{
						listUtil.add(name, manager.serverChildren);
					}
				}
				if (name.equals(mc.j.b)) {
					imchild = true;
				}

			}

			// The own name is kept out during the loop and settled here, so it stays in
			// serverChildren only if the message named it.
			if (imchild) {
				listUtil.add(mc.j.b, manager.serverChildren);
			} else {
				listUtil.rm(mc.j.b, manager.serverChildren);
			}
		} else {
			// The own name is never put into serverFemales.
			manager.serverFemales.clear(); // Clean it up.
			boolean imfemale = false;

			for (String name : names) // Scan every name in the message.
			{
				if ((name.length() > 1) && (!listUtil.check(name, manager.serverFemales))) {
					if (!name.equals(mc.j.b)) // Skip your own name.
					{
						listUtil.add(name, manager.serverFemales);
					}
				}

			}
		}
	}

	@Override
	public String getVersion() {
		return modversion;
	}

	public File getDir() {
		return dir;
	}

	public Minecraft getMc() {
		return mc;
	}

	private void addSound(String filename) {
		File soundFile = getFromZipOrDir(filename);
		if (soundFile != null) {
			mc.A.a(filename, soundFile);
			System.out.println(prefix + "Installed sound: " + soundFile + " " + filename.replaceAll("/", "."));
		} else {
			System.err.println(prefix + "Failed to add sound file: " + filename);
		}

	}

	/**
	 * Returns mc.b()/resources/filename, copying it from the classpath /resources/ first if it is
	 * absent. An existing file is never overwritten. An IOException while copying closes both
	 * streams and deletes the partial file, and null is returned unless a readable regular file
	 * exists at the end.
	 */
	private File getFromZipOrDir(String filename) {
		final File zipFile = new File(mc.b(), "resources/" + filename);
		if (!zipFile.exists()) {
			try {
				final InputStream inStream = mod_Gender.class.getResourceAsStream("/resources/" + filename);
				if (inStream == null) // Zip dosn't contain filename
				{
					// Jumps to the catch so that no empty file is created.
					throw new IOException();
				}

				if (!zipFile.getParentFile().exists()) {
					zipFile.getParentFile().mkdirs();
				}

				final BufferedInputStream bis;

				bis = new BufferedInputStream(inStream);
				final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(zipFile));
				final byte[] buffer = new byte[1024];

				int bytesRead = 0;

				// Copies in 1024-byte chunks until read() returns -1.
				try {
					while (-1 != (bytesRead = bis.read(buffer))) {
						bos.write(buffer, 0, bytesRead);
					}
				} finally {
					bis.close();
					bos.close();
				}
			} catch (final IOException ex) {
				zipFile.delete();
			}
		}
		return (zipFile.canRead() && zipFile.isFile()) ? zipFile : null;
	}

}
