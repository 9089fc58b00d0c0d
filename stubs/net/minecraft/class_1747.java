// Stand-in for Minecraft 1.21.5's BlockItem (net.minecraft.item.BlockItem), not the real class.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    /** place: puts the block into an empty position and uses up one item unless creative */
    public class_1269 method_7712(class_1750 context) {
        if (!context.world.method_8320(context.pos).method_26215() || !method_7708(context, method_7711().method_9564())) {
            return class_1269.field_5814;
        }
        if (!(context.method_8036() instanceof class_3222 player && player.method_68878())) {
            context.stack.method_7934(1);
        }
        return class_1269.field_5812;
    }

    /** place: sets the block (the stand-in world has no height limit to refuse it) */
    protected boolean method_7708(class_1750 context, class_2680 state) {
        context.world.setBlockState(context.pos, state);
        return true;
    }

    /** getBlock */
    public class_2248 method_7711() {
        return block;
    }
}
