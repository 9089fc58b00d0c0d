// Stand-in for Minecraft 1.21.5's RegistryEntry.Reference (net.minecraft.registry.entry.RegistryEntry$Reference),
// not the real class: a registered value.
package net.minecraft;

public final class class_6883<T> implements class_6880<T> {
    private final T value;

    public class_6883(T value) {
        this.value = value;
    }

    @Override
    public T value() {
        return value;
    }
}
