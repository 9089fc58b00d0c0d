// Stand-in for Minecraft 1.21.5's ScreenHandler (net.minecraft.screen.ScreenHandler), not the real class.
package net.minecraft;

public abstract class class_1703 {
    /** canUse: whether the player may keep the screen open */
    public abstract boolean method_7597(class_1657 player);
}
