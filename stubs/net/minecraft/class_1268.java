// Stand-in for Minecraft 1.21.5's Hand (net.minecraft.util.Hand), not the real class.
package net.minecraft;

public enum class_1268 {
    /** MAIN_HAND */
    field_5808
}
