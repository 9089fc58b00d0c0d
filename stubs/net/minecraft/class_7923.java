// Stand-in for Minecraft 1.21.5's Registries (net.minecraft.registry.Registries), not the real class: the
// block, item and villager-profession registries, filled by class_2246, class_1802 and class_3852.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_7923 {
    /** BLOCK */
    public static final class_7922<class_2248> field_41175 = new Simple<>();
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new Simple<>();
    /** VILLAGER_PROFESSION */
    public static final class_7922<class_3852> field_41195 = new Simple<>();

    private class_7923() {
    }

    private static final class Simple<T> implements class_7922<T> {
        private final Map<String, T> byPath = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();

        @Override
        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        @Override
        public class_6883<T> method_46747(class_5321<T> key) {
            T value = byPath.get(key.getValue().method_12832());
            if (value == null) {
                // Minecraft throws IllegalStateException for a missing key instead.
                throw new NoSuchElementException("Missing registry key " + key.getValue());
            }
            return new class_6883<>(value);
        }

        @Override
        public T get(String path) {
            return byPath.get(path);
        }

        @Override
        public class_5321<T> add(String path, T value) {
            // A second add under the same path overwrites the first here, while Minecraft's
            // registries refuse a duplicate id.
            byPath.put(path, value);
            ids.put(value, new class_2960(path));
            return new class_5321<>(new class_2960(path));
        }
    }
}
