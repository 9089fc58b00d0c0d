// Stand-in for Minecraft 1.21.5's NbtElement (net.minecraft.nbt.NbtElement), not the real class.
package net.minecraft;

public interface class_2520 {
}
