// Stand-in for Minecraft 1.21.5's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity), not
// the real class: its messages are printed on the stand-in server's console.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3225 interactionManager = new class_3225(this);
    /** the crafting table or furnace screen that is open, or null */
    public class_1703 currentScreenHandler;
    private final GameProfile profile;
    private boolean creative;

    public class_3222(class_3218 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    /** playerTick: the stand-in player has nothing of its own to update */
    public void method_14226() {
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }

    /** isCreative */
    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        MinecraftServer.print(overlay ? "[action bar] " : "", message);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }
}
