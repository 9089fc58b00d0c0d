// Stand-in for Minecraft 1.21.5's NbtCompound (net.minecraft.nbt.NbtCompound), not the real class: named
// bytes, ints, longs, strings, lists and compounds; as in 1.21.5 the getters return Optional.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 implements class_2520 {
    /** Byte (booleans too), Integer, Long, String, class_2499 or class_2487 values, in insertion order. */
    final Map<String, Object> entries = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    /** putLong */
    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    /** put */
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element) instanceof class_2520 previous ? previous : null;
    }

    /** getString */
    public Optional<String> method_10558(String key) {
        return get(key, String.class);
    }

    /** getInt */
    public Optional<Integer> method_10550(String key) {
        return get(key, Number.class).map(Number::intValue);
    }

    /** getLong */
    public Optional<Long> method_10537(String key) {
        return get(key, Number.class).map(Number::longValue);
    }

    /** getBoolean */
    public Optional<Boolean> method_10577(String key) {
        return get(key, Number.class).map(number -> number.byteValue() != 0);
    }

    /** getList */
    public Optional<class_2499> method_10554(String key) {
        return get(key, class_2499.class);
    }

    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = entries.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }
}
