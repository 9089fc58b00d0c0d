// Stand-in for Minecraft 1.21.5's Entity (net.minecraft.entity.Entity), not the real class: a position, an
// age, an id and a name in a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    /** age: ticks since spawn */
    public int field_6012;
    protected final class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private double x;
    private double y;
    private double z;
    private class_2561 customName;
    private boolean customNameVisible;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getName */
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(type.toString());
    }

    /** getCustomName */
    public class_2561 method_5797() {
        return customName;
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** setCustomNameVisible */
    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceTo(class_1297 other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }
}
