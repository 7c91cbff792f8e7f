/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;

/** The client: its folder, user, open screen, world, own player and the managers the mod reaches. */
public class Minecraft {
	private static Minecraft instance;

	public final File f_91069_;
	private final User user;
	public Screen f_91080_;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public Connection connection;
	public final Font f_91062_ = new Font();
	public final int width = 480, height = 270;
	private final SoundManager soundManager = new SoundManager();
	private final TextureManager textureManager = new TextureManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

	public Minecraft(File gameDirectory, User user) {
		instance = this;
		this.f_91069_ = gameDirectory;
		this.user = user;
	}

	public static Minecraft m_91087_() { return instance; }

	public User m_91094_() { return user; }

	public SoundManager m_91106_() { return soundManager; }

	public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

	public TextureManager m_91097_() { return textureManager; }

	public String m_91388_() { return "1.18.1"; }

	/** Whether this client runs its own server; here it joins a dedicated one. */
	public boolean m_91091_() { return false; }

	/** Opens a screen (null closes it): the new screen is laid out for the window. */
	public void m_91346_(Screen screen) {
		f_91080_ = screen;
		if (screen != null) screen.m_6575_(this, width, height);
	}
}
