// Stand-in for Minecraft 1.21.5's VillagerEntity (net.minecraft.entity.passive.VillagerEntity), not the real
// class: a villager with a profession and no trades.
package net.minecraft;

public class class_1646 extends class_1296 {
    private class_3850 villagerData = new class_3850(class_7923.field_41195.method_46747(class_3852.field_17051));

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /** getVillagerData */
    public class_3850 method_7231() {
        return villagerData;
    }

    /** setVillagerData */
    public void method_7195(class_3850 data) {
        this.villagerData = data;
    }

    /** interactMob: the stand-in villager has nothing to trade */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** createChild (covariant) */
    public class_1646 method_7225(class_3218 world, class_1296 mate) {
        return new class_1646(class_1299.field_6077, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return method_7225(world, mate);
    }
}
