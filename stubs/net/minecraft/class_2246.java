// Stand-in for Minecraft 1.21.5's Blocks (net.minecraft.block.Blocks), not the real class: the blocks the mod
// prices and a few common ones, registered under their ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10445 = register("cobblestone");
    public static final class_2248 field_10431 = register("oak_log");
    public static final class_2248 field_10212 = register("iron_ore");
    public static final class_2248 field_29027 = register("deepslate_iron_ore");
    public static final class_2248 field_27120 = register("copper_ore");
    public static final class_2248 field_29221 = register("deepslate_copper_ore");
    public static final class_2248 field_10418 = register("coal_ore");
    public static final class_2248 field_29219 = register("deepslate_coal_ore");
    public static final class_2248 field_10090 = register("lapis_ore");
    public static final class_2248 field_29028 = register("deepslate_lapis_ore");
    public static final class_2248 field_10571 = register("gold_ore");
    public static final class_2248 field_29026 = register("deepslate_gold_ore");
    public static final class_2248 field_23077 = register("nether_gold_ore");
    public static final class_2248 field_10080 = register("redstone_ore");
    public static final class_2248 field_29030 = register("deepslate_redstone_ore");
    public static final class_2248 field_10213 = register("nether_quartz_ore");
    public static final class_2248 field_10442 = register("diamond_ore");
    public static final class_2248 field_29029 = register("deepslate_diamond_ore");
    public static final class_2248 field_10013 = register("emerald_ore");
    public static final class_2248 field_29220 = register("deepslate_emerald_ore");
    public static final class_2248 field_22109 = register("ancient_debris");
    public static final class_2248 field_10201 = register("diamond_block");
    public static final class_2248 field_10234 = register("emerald_block");
    public static final class_2248 field_22108 = register("netherite_block");
    public static final class_2248 field_10327 = register("beacon");
    public static final class_2248 field_10398 = register("end_portal_frame");
    public static final class_2248 field_10081 = register("dragon_egg");
    public static final class_2248 field_10260 = register("spawner");

    private class_2246() {
    }

    private static class_2248 register(String id) {
        class_2248 block = new class_2248();
        class_7923.field_41175.add(id, block);
        return block;
    }
}
