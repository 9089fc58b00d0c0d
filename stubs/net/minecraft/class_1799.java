// Stand-in for Minecraft 1.21.5's ItemStack (net.minecraft.item.ItemStack), not the real class.
package net.minecraft;

public final class class_1799 {
    final class_1792 item;
    int count;

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    /** getItem: air once the stack is empty */
    public class_1792 method_7909() {
        return count <= 0 ? class_1802.AIR : item;
    }

    /** getCount */
    public int method_7947() {
        return count;
    }

    /** decrement */
    public void method_7934(int amount) {
        count -= amount;
    }
}
