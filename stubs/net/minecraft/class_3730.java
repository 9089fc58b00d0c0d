// Stand-in for Minecraft 1.21.5's SpawnReason (net.minecraft.entity.SpawnReason), not the real class.
package net.minecraft;

public enum class_3730 {
    /** COMMAND */
    field_16462
}
