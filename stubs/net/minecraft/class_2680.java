// Stand-in for Minecraft 1.21.5's BlockState (net.minecraft.block.BlockState), not the real class: every
// block but air is a full solid block.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isAir */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** isSolid */
    public boolean method_51367() {
        return !method_26215();
    }
}
