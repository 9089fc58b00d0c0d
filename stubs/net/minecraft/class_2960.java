// Stand-in for Minecraft 1.21.5's Identifier (net.minecraft.util.Identifier), not the real class:
// ids in the "minecraft" namespace.
package net.minecraft;

public final class class_2960 {
    private final String path;

    public class_2960(String path) {
        this.path = path;
    }

    /** getPath */
    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return "minecraft:" + path;
    }
}
