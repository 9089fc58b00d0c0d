// Stand-in for Minecraft 1.21.5's PlayerInventory (net.minecraft.entity.player.PlayerInventory), not the real
// class: 36 slots of stacks up to 64.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private static final int MAX_STACK = 64;
    private final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.setAll(main, slot -> new class_1799(class_1802.AIR, 0));
    }

    /** size */
    public int method_5439() {
        return main.length;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /** insertStack: fills stacks of the same item, then empty slots; what does not fit stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.count;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < main.length && stack.count > 0; slot++) {
                class_1799 target = main[slot];
                if (pass == 0 ? target.count > 0 && target.item == stack.item : target.count <= 0) {
                    if (target.count <= 0) {
                        target = main[slot] = new class_1799(stack.item, 0);
                    }
                    int moved = Math.min(MAX_STACK - target.count, stack.count);
                    target.count += moved;
                    stack.count -= moved;
                }
            }
        }
        return stack.count < before;
    }
}
