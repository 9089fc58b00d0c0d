// Stand-in for Minecraft 1.21.5's ServerWorld (net.minecraft.server.world.ServerWorld), not the real class.
package net.minecraft;

public class class_3218 extends class_1937 {
}
