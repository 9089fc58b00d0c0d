// Stand-in for Minecraft 1.21.5's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), not
// the real class: a player or the console, whose replies are printed on the stand-in server's console.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_1297 entity;

    public class_2168(class_1297 entity) {
        this.entity = entity;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return entity;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        MinecraftServer.print("", feedback.get());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        MinecraftServer.print("[error] ", message);
    }
}
