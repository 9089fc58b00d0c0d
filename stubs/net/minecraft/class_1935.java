// Stand-in for Minecraft 1.21.5's ItemConvertible (net.minecraft.item.ItemConvertible), not the real class.
package net.minecraft;

public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
