// Stand-in for Minecraft 1.21.5's RegistryEntry.Reference (net.minecraft.registry.entry.RegistryEntry$Reference),
// not the real class: a registered value with its key.
package net.minecraft;

public final class class_6883<T> implements class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6883(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public class_5321<T> key() {
        return key;
    }

    @Override
    public T value() {
        return value;
    }
}
