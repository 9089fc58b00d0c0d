// Stand-in for Minecraft 1.21.5's ScreenHandlerContext (net.minecraft.screen.ScreenHandlerContext), not the
// real class: the stand-in screens are always in reach.
package net.minecraft;

public interface class_3914 {
    class_3914 EMPTY = new class_3914() {
    };
}
