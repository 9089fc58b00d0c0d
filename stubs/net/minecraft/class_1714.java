// Stand-in for Minecraft 1.21.5's CraftingScreenHandler (net.minecraft.screen.CraftingScreenHandler), not the
// real class: the crafting-table screen, usable while it is in reach (always, in the stand-in).
package net.minecraft;

public class class_1714 extends class_1703 {
    /** context */
    private final class_3914 field_7799;
    /** player */
    private final class_1657 field_7797;

    public class_1714(class_1657 player, class_3914 context) {
        this.field_7797 = player;
        this.field_7799 = context;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
