// Stand-in for Minecraft 1.21.5's MinecraftServer, not the real server: one flat world, one survival player
// ("Steve", with the offline-mode UUID, standing at 0.5 64 0.5), the command manager, and the ticks and
// lifecycle events that Fabric API fires on a real server. The world's time is kept in level.dat.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private final Path worldDir;
    private final class_3218 world = new class_3218();
    private final class_3222 player;
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        String name = "Steve";
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        player = new class_3222(world, new GameProfile(uuid, name));
        player.method_5814(0.5, 64, 0.5);
        world.method_8649(player);
    }

    /** getSavePath */
    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.getRelativePath()).normalize();
    }

    public class_3218 getWorld() {
        return world;
    }

    /**
     * Minecraft's server has no single player; it reaches players through its player manager.
     */
    public class_3222 getPlayer() {
        return player;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public void start() throws IOException {
        LOGGER.info("Starting stand-in Minecraft 1.21.5 server in world folder {}", worldDir);
        class_2487 level = class_2507.method_10633(worldDir.resolve("level.dat"));
        if (level != null) {
            world.setTime(level.method_10537("Time").orElse(0L));
        }
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        LOGGER.info("Done! {} joined the game. Type /<command>, or stop to quit.", player.method_5477().getString());
    }

    public void tick() {
        world.tickTime();
        player.field_6012++;
        player.method_14226();
        // As on a real server, a screen that the player may no longer use is closed
        if (player.currentScreenHandler != null && !player.currentScreenHandler.method_7597(player)) {
            player.currentScreenHandler = null;
            System.out.println("The open screen closed");
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() throws IOException {
        LOGGER.info("Stopping server");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        class_2487 level = new class_2487();
        // Only Time is written, at the top level, unlike Minecraft's level.dat, which keeps it and
        // much other world data inside a Data compound.
        level.method_10544("Time", world.method_8510());
        class_2507.method_10630(level, worldDir.resolve("level.dat"));
    }

    /** Prints a message on the console, without its § formatting codes. */
    public static void print(String marker, class_2561 message) {
        System.out.println(marker + message.getString().replaceAll("§.", ""));
    }
}
