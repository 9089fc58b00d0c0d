// Stand-in for Minecraft 1.21.5's ItemPlacementContext (net.minecraft.item.ItemPlacementContext), not the real
// class: who places which stack where.
package net.minecraft;

public class class_1750 {
    final class_1799 stack;
    final class_1937 world;
    final class_2338 pos;
    private final class_1657 player;

    public class_1750(class_1657 player, class_1799 stack, class_1937 world, class_2338 pos) {
        this.player = player;
        this.stack = stack;
        this.world = world;
        this.pos = pos;
    }

    /** getPlayer */
    public class_1657 method_8036() {
        return player;
    }
}
