// Stand-in for Minecraft 1.21.5's ServerPlayerInteractionManager
// (net.minecraft.server.network.ServerPlayerInteractionManager), not the real class: breaking blocks.
package net.minecraft;

public class class_3225 {
    /** player */
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** tryBreakBlock: true when the block was broken */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = field_14008.method_51469();
        if (world.method_8320(pos).method_26215()) {
            return false;
        }
        world.setBlockState(pos, class_2246.field_10124.method_9564());
        return true;
    }
}
