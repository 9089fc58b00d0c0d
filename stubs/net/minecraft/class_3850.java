// Stand-in for Minecraft 1.21.5's VillagerData (net.minecraft.village.VillagerData), not the real class.
package net.minecraft;

public final class class_3850 {
    private final class_6880<class_3852> profession;

    public class_3850(class_6880<class_3852> profession) {
        this.profession = profession;
    }

    /** withProfession */
    public class_3850 method_16921(class_6880<class_3852> profession) {
        return new class_3850(profession);
    }

    public class_6880<class_3852> profession() {
        return profession;
    }
}
