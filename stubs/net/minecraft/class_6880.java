// Stand-in for Minecraft 1.21.5's RegistryEntry (net.minecraft.registry.entry.RegistryEntry), not the real class.
package net.minecraft;

public interface class_6880<T> {
    T value();
}
