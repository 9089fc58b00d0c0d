// Stand-in for Minecraft 1.21.5's MobEntity (net.minecraft.entity.mob.MobEntity), not the real class.
package net.minecraft;

public abstract class class_1308 extends class_1297 {
    private boolean persistent;

    protected class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** setPersistent */
    public void method_5971() {
        persistent = true;
    }

    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) {
        return !persistent;
    }

    /** interactMob: a right-click by a player */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }
}
