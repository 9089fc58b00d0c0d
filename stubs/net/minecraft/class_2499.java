// Stand-in for Minecraft 1.21.5's NbtList (net.minecraft.nbt.NbtList), not the real class.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public void add(int index, class_2520 element) {
        elements.add(index, element);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** getCompound */
    public Optional<class_2487> method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound
            ? Optional.of(compound) : Optional.empty();
    }
}
