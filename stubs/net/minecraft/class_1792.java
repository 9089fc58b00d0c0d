// Stand-in for Minecraft 1.21.5's Item (net.minecraft.item.Item), not the real class.
package net.minecraft;

public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** "minecraft:<id>", as the real Item prints itself. */
    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).toString();
    }
}
