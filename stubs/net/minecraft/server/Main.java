// Stand-in for Minecraft 1.21.5's dedicated server and its console, not the real server: reads one line at a
// time from standard input (the lines are listed in the README) until "stop" or the end of input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1720;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // The first argument is taken as the world folder, default "world", while Minecraft's
        // server Main reads options such as --world and --nogui.
        Path worldDir = Path.of(args.length > 0 ? args[0] : "world");
        Files.createDirectories(worldDir);
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Here "stop" and the end of input end the loop and the server, while in Minecraft stop is
        // a command run through the dispatcher.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                run(server, line.stripLeading());
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("Error: could not run '" + line.trim() + "': " + e.getMessage());
            }
        }
        server.stop();
    }

    private static void run(MinecraftServer server, String line) throws CommandSyntaxException {
        class_3222 player = server.getPlayer();
        class_3218 world = server.getWorld();
        String[] words = line.trim().split(" +");
        String rest = line.length() > words[0].length() ? line.substring(words[0].length() + 1) : "";
        // A line that starts with a slash runs as the player, and any other line must be one of
        // the shortcut words below, while Minecraft's console runs each line, with or without the
        // slash, as a command from the server itself.
        if (line.startsWith("/")) {
            server.getCommandManager().execute(new class_2168(player), line.substring(1).trim());
            return;
        }
        switch (words[0]) {
            case "console" -> server.getCommandManager().execute(new class_2168(null), rest.trim());
            case "suggest" -> System.out.println("Suggestions: " + String.join(", ",
                server.getCommandManager().getDispatcher().getCompletionSuggestions(rest, new class_2168(player))));
            case "give" -> {
                class_1792 item = item(words[1]);
                int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                class_1799 stack = new class_1799(item, count);
                player.method_31548().method_7394(stack);
                System.out.println("Gave " + (count - stack.method_7947()) + " " + words[1] + " to " + player.method_5477().getString());
            }
            case "inventory" -> {
                List<String> stacks = new ArrayList<>();
                class_1661 inventory = player.method_31548();
                for (int slot = 0; slot < inventory.method_5439(); slot++) {
                    class_1799 stack = inventory.method_5438(slot);
                    if (stack.method_7947() > 0) {
                        stacks.add(stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
                    }
                }
                System.out.println("Inventory: " + (stacks.isEmpty() ? "empty" : String.join(", ", stacks)));
            }
            case "setblock" -> {
                class_2338 pos = pos(words, 1);
                class_2248 block = class_7923.field_41175.get(words[4]);
                if (block == null) {
                    throw new IllegalArgumentException("Unknown block " + words[4]);
                }
                world.setBlockState(pos, block.method_9564());
                System.out.println("Set the block at " + pos + " to " + words[4]);
            }
            case "break" -> {
                class_2338 pos = pos(words, 1);
                String block = blockName(world, pos);
                boolean broken = player.interactionManager.method_14266(pos);
                System.out.println((broken ? "Broke " : "Did not break ") + block + " at " + pos);
            }
            case "place" -> {
                if (!(item(words[1]) instanceof class_1747 blockItem)) {
                    throw new IllegalArgumentException(words[1] + " is not a block item");
                }
                class_2338 pos = pos(words, 2);
                class_1661 inventory = player.method_31548();
                class_1799 stack = null;
                for (int slot = 0; slot < inventory.method_5439() && stack == null; slot++) {
                    stack = inventory.method_5438(slot).method_7909() == blockItem ? inventory.method_5438(slot) : null;
                }
                if (stack == null) {
                    System.out.println("You have no " + words[1] + " to place");
                    return;
                }
                class_1269 result = blockItem.method_7712(new class_1750(player, stack, world, pos));
                System.out.println((result == class_1269.field_5812 ? "Placed " : "Did not place ") + words[1] + " at " + pos);
            }
            case "craft" -> opened(player, "crafting table", new class_1714(player, class_3914.EMPTY));
            case "smelt" -> opened(player, "furnace", new class_1720() { });
            case "tick" -> {
                long ticks = words.length > 1 ? Long.parseLong(words[1]) : 1;
                for (long i = 0; i < ticks; i++) {
                    server.tick();
                }
                System.out.println("Ticked " + ticks + " times (world time " + world.method_8510() + ")");
            }
            case "gamemode" -> {
                if (!words[1].equals("survival") && !words[1].equals("creative")) {
                    throw new IllegalArgumentException("Game mode must be survival or creative");
                }
                player.setCreative(words[1].equals("creative"));
                System.out.println("Set own game mode to " + words[1]);
            }
            case "interact" -> {
                class_1646 villager = world.getEntities().stream()
                    .filter(entity -> entity instanceof class_1646).map(entity -> (class_1646) entity)
                    .min(Comparator.comparingDouble(entity -> entity.distanceTo(player))).orElse(null);
                if (villager == null) {
                    System.out.println("There is no villager nearby");
                    return;
                }
                String profession = class_7923.field_41195.method_10221(villager.method_7231().profession().value()).method_12832();
                System.out.printf("Right-clicked %s (%s) at %s, %.1f blocks away%n", villager.method_5477().getString()
                    .replaceAll("§.", ""), profession, villager.method_24515(), villager.distanceTo(player));
                class_1269 result = villager.method_5992(player, class_1268.field_5808);
                System.out.println(result == class_1269.field_5812 ? "The villager answered" : "Nothing happened");
            }
            default -> System.out.println("Unknown console line: " + line.trim()
                + " (lines: /<command>, console, suggest, give, inventory, setblock, break, place, craft, smelt,"
                + " tick, gamemode, interact, stop)");
        }
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(id);
        if (item == null || item == class_1802.AIR) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }

    private static class_2338 pos(String[] words, int first) {
        return new class_2338(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static String blockName(class_3218 world, class_2338 pos) {
        return class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()).method_12832();
    }

    private static void opened(class_3222 player, String screen, class_1703 handler) {
        boolean canUse = handler.method_7597(player);
        player.currentScreenHandler = canUse ? handler : null;
        System.out.println("The " + screen + (canUse ? " opened" : " did not open"));
    }
}
