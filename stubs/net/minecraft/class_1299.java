// Stand-in for Minecraft 1.21.5's EntityType (net.minecraft.entity.EntityType), not the real class.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = new class_1299<>("villager", class_1646::new);
    /** PLAYER: players are not created through their type */
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", null);

    private final String id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** create: a new entity that is not spawned yet */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.apply(this, world);
    }

    @Override
    public String toString() {
        return id;
    }
}
