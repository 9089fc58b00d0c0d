// Stand-in for Minecraft 1.21.5's PlayerEntity (net.minecraft.entity.player.PlayerEntity), not the real class.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** sendMessage: false = chat, true = action bar */
    public abstract void method_7353(class_2561 message, boolean overlay);
}
