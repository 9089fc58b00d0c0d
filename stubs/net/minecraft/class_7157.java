// Stand-in for Minecraft 1.21.5's CommandRegistryAccess (net.minecraft.command.CommandRegistryAccess), not the
// real class: only its type is used.
package net.minecraft;

public interface class_7157 {
}
