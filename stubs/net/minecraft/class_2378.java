// Stand-in for Minecraft 1.21.5's Registry (net.minecraft.registry.Registry), not the real class.
package net.minecraft;

public interface class_2378<T> {
    /** getId */
    class_2960 method_10221(T value);

    /** getOrThrow: the registry entry of a key */
    class_6883<T> method_46747(class_5321<T> key);

    /** Stand-in lookup by id path (e.g. "stone"); null when unknown. */
    T get(String path);

    /** Stand-in registration; returns the value's key. */
    class_5321<T> add(String path, T value);
}
