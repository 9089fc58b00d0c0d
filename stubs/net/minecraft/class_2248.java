// Stand-in for Minecraft 1.21.5's Block (net.minecraft.block.Block), not the real class: one state per block.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }
}
