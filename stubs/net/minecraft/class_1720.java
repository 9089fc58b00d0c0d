// Stand-in for Minecraft 1.21.5's AbstractFurnaceScreenHandler (net.minecraft.screen.AbstractFurnaceScreenHandler),
// not the real class: the furnace screen, usable while it is in reach (always, in the stand-in).
package net.minecraft;

public abstract class class_1720 extends class_1703 {
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
