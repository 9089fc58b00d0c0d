// Stand-in for Minecraft 1.21.5's Text (net.minecraft.text.Text), not the real class: literal text only.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }
}
