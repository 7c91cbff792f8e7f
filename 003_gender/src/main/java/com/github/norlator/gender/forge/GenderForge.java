/*
 * Entry point that Forge loads for the mod. Constructing it creates the core Gender object and
 * registers the Datagram message on a SimpleChannel. It also hooks the client and dedicated-server
 * setup events, which create the mod's config folder and start GenderClient or GenderServer.
 * Outgoing profile updates from the core go to the server through sendProfilePacket.
 */
package com.github.norlator.gender.forge;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.client.GenderClient;
import com.github.norlator.gender.forge.server.GenderServer;

import java.io.File;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.versions.forge.ForgeVersion;

@Mod("gender") // This annotation marks this class for loading by Forge.
public final class GenderForge implements com.github.norlator.gender.core.Mod {
    public static final String VER = "1.9.2";
    public static final String MC = "1.18.1";
    /**
     * Combines the two constants above into "1.9.2+F5(1.18.1)".
     */
    public static final String VERSION = ""+VER+"+F5("+MC+")";
    private static GenderForge instance;

    public static GenderForge get() { 
        return instance; 
    }

    /**
     * One shared logger, passed to Gender and to both side setups and used by Datagram.
     */
    protected static Logger log = new Logger();

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Accepts peers that report protocol "1", that lack the channel (ABSENT), or that are vanilla
     * (ACCEPTVANILLA), so connecting does not require the mod on both ends.
     */
    private static final Predicate<String> versions = v -> PROTOCOL_VERSION.equals(v) || NetworkRegistry.ABSENT.equals(v) || NetworkRegistry.ACCEPTVANILLA.equals(v);

    /**
     * Built during static initialisation, so it exists before the constructor adds the message to
     * it.
     */
    public static final SimpleChannel channel = NetworkRegistry.ChannelBuilder
    .named(new ResourceLocation("gender", "gender"))
    .clientAcceptedVersions(versions)
    .serverAcceptedVersions(versions)
    .networkProtocolVersion(() -> PROTOCOL_VERSION)
    .simpleChannel();

    /**
     * Returns cwd plus "/config/gender/", for example ./config/gender for cwd "."; it creates
     * missing folders and only logs a failure, returning the path even when it does not exist.
     */
    private static File checkSetupDirsAndConfig(File cwd) {
        File modDir = new File(cwd+"/config/gender/");
        if(!modDir.exists()) {
            log.logWarn("Unable to locate missing folder: " + modDir.getAbsolutePath());
            if(!modDir.mkdirs()) {
                log.logWarn("Failed to create missing folder. Check file system permissions.");
            }
        }
        return modDir;
    }

    public GenderForge() {
        // Set first so that get() returns this object during the rest of construction.
        instance = this;
        new Gender(this, log);
        
        log.logInfo("Gender is version "+VERSION+" Environment Version is FORGE "+ForgeVersion.getVersion()+"");

        /** Register the Datagram message on the channel. */
        channel.messageBuilder(Datagram.class, 1).decoder(Datagram::fromBytes).encoder(Datagram::toBytes).consumer(Datagram::onMessage).add();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        // Forge fires FMLClientSetupEvent only on clients and FMLDedicatedServerSetupEvent only on
        // dedicated servers, so each side starts just its own half.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::serverSetup);
    }

    /**
     * Handle the startup logic for the client here
     * 1. Setup the GenderClient, the local logger, and config files.
     */
    @SubscribeEvent
    public void clientSetup(final FMLClientSetupEvent e) {
        log.logInfo("Client is starting");
        Minecraft mc = Minecraft.m_91087_();
        File modDir = checkSetupDirsAndConfig(mc.f_91069_);
        /** Setup GenderClient last after we're sure we have our initial game files */
        GenderClient.onStartup(modDir, log, mc);
    }

    /**
     * Handle the startup logic for the server here
     * 1. Setup the GenderServer, the local logger and config files.
     */
    @SubscribeEvent
    public void serverSetup(final FMLDedicatedServerSetupEvent e) {
        log.logInfo("Server is starting");
        MinecraftServer mcs = ServerLifecycleHooks.getCurrentServer();
        File mcDir = null;
        // Without a server instance it falls back to the working directory ".", and it still
        // passes the null server on to GenderServer.onSetup.
        if(mcs == null) {
            log.logErr("Could not get MinecraftServer instance from MinecraftForge! This might cause player profile synchronization issues...");
            mcDir = new File(".");
            log.logWarn("Attempting to work around the error. Trying to create & use folder at location instead: " + mcDir.getAbsolutePath());
        } else {
            mcDir = mcs.m_6237_();
        }
        File modDir = checkSetupDirsAndConfig(mcDir);
        /** Setup GenderServer last after we're sure we have our initial game files */
        GenderServer.onSetup(modDir, log, mcs);
    }

    @Override
    public void sendProfilePacket(PlayerProfile p) {
        // The server handles this in Datagram.onMessage under PLAY_TO_SERVER.
        channel.sendToServer(new Datagram(p));
    }
}
