// Stand-in for Minecraft 1.21.5's ActionResult (net.minecraft.util.ActionResult), not the real class.
package net.minecraft;

public interface class_1269 {
    /** SUCCESS */
    class_9860 field_5812 = new class_9860();
    /** FAIL */
    class_9857 field_5814 = new class_9857();
    /** PASS */
    class_9859 field_5811 = new class_9859();

    /** Success */
    final class class_9860 implements class_1269 {
    }

    /** Fail */
    final class class_9857 implements class_1269 {
    }

    /** Pass */
    final class class_9859 implements class_1269 {
    }
}
