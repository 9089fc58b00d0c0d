// Stand-in for Minecraft 1.21.5's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry), not the real class.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
