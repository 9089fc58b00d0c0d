// Stand-in for Minecraft 1.21.5's RegistryKey (net.minecraft.registry.RegistryKey), not the real class.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    public class_5321(class_2960 id) {
        this.id = id;
    }

    public class_2960 getValue() {
        return id;
    }
}
