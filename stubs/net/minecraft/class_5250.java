// Stand-in for Minecraft 1.21.5's MutableText (net.minecraft.text.MutableText), not the real class.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final String string;

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
