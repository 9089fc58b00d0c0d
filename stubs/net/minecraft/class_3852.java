// Stand-in for Minecraft 1.21.5's VillagerProfession (net.minecraft.village.VillagerProfession), not the real
// class: as in 1.21.5 the constants are registry keys, and the professions live in class_7923.field_41195.
package net.minecraft;

public final class class_3852 {
    /** NONE */
    public static final class_5321<class_3852> field_17051 = class_7923.field_41195.add("none", new class_3852());
    /** LIBRARIAN */
    public static final class_5321<class_3852> field_17060 = class_7923.field_41195.add("librarian", new class_3852());

    private class_3852() {
    }
}
