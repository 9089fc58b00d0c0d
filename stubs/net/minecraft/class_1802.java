// Stand-in for Minecraft 1.21.5's Items (net.minecraft.item.Items), not the real class: the resources the
// tiers cost and a few block items, registered under their ids.
package net.minecraft;

public final class class_1802 {
    /** AIR: what an empty stack holds */
    public static final class_1792 AIR = register("air", new class_1792());
    public static final class_1792 field_8477 = register("diamond", new class_1792());
    public static final class_1792 field_20412 = register("cobblestone", new class_1747(class_2246.field_10445));
    public static final class_1792 field_8713 = register("coal", new class_1792());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792());
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792());
    public static final class_1792 field_8687 = register("emerald", new class_1792());
    public static final class_1792 field_8137 = register("nether_star", new class_1792());
    public static final class_1792 field_8831 = register("dirt", new class_1747(class_2246.field_10566));
    public static final class_1792 field_8583 = register("oak_log", new class_1747(class_2246.field_10431));
    /** DIAMOND_PICKAXE: made of diamonds, but not one */
    public static final class_1792 DIAMOND_PICKAXE = register("diamond_pickaxe", new class_1792());

    private class_1802() {
    }

    private static class_1792 register(String id, class_1792 item) {
        class_7923.field_41178.add(id, item);
        return item;
    }
}
