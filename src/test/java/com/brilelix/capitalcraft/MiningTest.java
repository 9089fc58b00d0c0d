package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiningTest {
    @TempDir
    Path world;

    @Test
    void miningNeedsTheEulaAndCostsTheBlocksPriceButNothingInCreative() throws Exception {
        // The first break comes before any accept, and the second accept repeats the first.
        String out = StandInServer.run(world, "break 0 63 0", "/capitalcraft accept", "/capitalcraft accept",
            "/cc status", "break 0 63 0", "/cc status", "setblock 1 63 1 diamond_ore", "break 1 63 1", "/cc status",
            "gamemode creative", "setblock 2 63 2 diamond_ore", "break 2 63 2", "/cc status");

        assertTrue(out.contains("Please accept the Capital Craft Terms of Service to continue mining!"), out);
        assertTrue(out.contains("Did not break stone at 0 63 0"), out);
        assertTrue(out.contains("You've already accepted the EULA. There's no going back now!"), out);
        List<Integer> remaining = StandInServer.blocksRemaining(out);
        // Costs come from consecutive status readings. Example: 32, 31, 26 gives 1 for stone and 5
        // for diamond ore, which passes the check that ore costs more.
        int stone = remaining.get(0) - remaining.get(1);
        int diamondOre = remaining.get(1) - remaining.get(2);
        assertTrue(stone >= 1 && diamondOre > stone, out);
        assertTrue(out.contains("Broke diamond_ore at 2 63 2"), out);
        // In creative mode the third and fourth readings must match, so the break cost nothing.
        assertEquals(remaining.get(2), remaining.get(3), out);
    }

    @Test
    void ultraSubscribersMineThroughTheirPopups() throws Exception {
        // The copper and diamonds pay for ultra. x = i / 100 and z = i % 100 lay the 20000 breaks
        // on a 200 by 100 grid, so each break hits a fresh position.
        List<String> lines = new ArrayList<>(List.of("give copper_ingot 32", "give diamond 8", "/cc accept",
            "/cc upgrade ultra"));
        for (int i = 0; i < 20000; i++) {
            lines.add("break " + i / 100 + " 63 " + i % 100);
        }
        String out = StandInServer.run(world, lines);

        assertTrue(out.contains("Welcome to Premium Plus Ultra!"), out);
        // On failure the message shows the output from the first Error: onward.
        assertFalse(out.contains("Error:"), () -> out.substring(out.indexOf("Error:")));
        // 20000 breaks exceed Enterprise's 10000 allowance, so all of them succeeding shows the
        // Ultra allowance is in force.
        assertEquals(20000, StandInServer.count(out, "Broke stone"));
        assertTrue(out.contains("[action bar] [Capital Craft] Blocks remaining: "));
    }

    @Test
    void placingNeedsTheEulaAndCostsAllowance() throws Exception {
        // Of three placements, one is refused for lacking the EULA, one succeeds and one targets
        // the now occupied spot. Only the success uses a cobblestone, leaving 1 of 2.
        String out = StandInServer.run(world, "give cobblestone 2", "place cobblestone 0 64 3", "/capitalcraft accept",
            "place cobblestone 0 64 3", "/cc status", "place cobblestone 0 64 3", "/cc status", "inventory");

        assertTrue(out.contains("Placing blocks requires an active subscription!"), out);
        assertEquals(2, StandInServer.count(out, "Did not place cobblestone at 0 64 3"), out);
        assertTrue(out.contains("Placed cobblestone at 0 64 3"), out);
        List<Integer> remaining = StandInServer.blocksRemaining(out);
        // Below 32 shows the successful placement was charged.
        assertTrue(remaining.get(0) < 32, out);
        // A placement into an occupied position costs nothing
        assertEquals(remaining.get(0), remaining.get(1), out);
        assertTrue(out.contains("Inventory: 1 cobblestone"), out);
    }

    @Test
    void freeTrialWorkbenchesSometimesRefusePaidAndCreativePlayersNever() throws Exception {
        List<String> lines = new ArrayList<>();
        // Six rounds of craft and smelt, separated by ticks, give the Free Trial's random refusal
        // room to show both outcomes.
        for (int i = 0; i < 6; i++) {
            lines.addAll(List.of("craft", "tick 20", "smelt", "tick 20"));
        }
        lines.addAll(Collections.nCopies(100, "craft"));
        lines.addAll(Collections.nCopies(100, "smelt"));
        lines.addAll(List.of("tick", "gamemode creative"));
        lines.addAll(Collections.nCopies(50, "craft"));
        lines.addAll(Collections.nCopies(50, "smelt"));
        lines.addAll(List.of("tick", "gamemode survival", "give cobblestone 32", "give copper_ingot 4",
            "/cc upgrade premium"));
        lines.addAll(Collections.nCopies(50, "craft"));
        lines.addAll(Collections.nCopies(50, "smelt"));
        String out = StandInServer.run(world, lines);
        // Each bare tick prints "Ticked 1 times", splitting the output into Free Trial, creative
        // and Premium parts. The tick 20 lines print a different count and do not split it.
        String[] parts = out.split("Ticked 1 times");

        assertTrue(parts[0].contains("The crafting table opened"), parts[0]);
        assertTrue(parts[0].contains("Crafting Plus required!"), parts[0]);
        assertTrue(parts[0].contains("The furnace opened"), parts[0]);
        assertTrue(parts[0].contains("Smelting Suite required!"), parts[0]);
        // Creative and Premium players must see all 50 crafting and all 50 furnace screens open.
        for (String paid : new String[] {parts[1], parts[2]}) {
            assertEquals(50, StandInServer.count(paid, "The crafting table opened"), paid);
            assertEquals(50, StandInServer.count(paid, "The furnace opened"), paid);
        }
        // The Free Trial's roll is made once a screen: one that opened stays open through the ticks
        assertFalse(out.contains("The open screen closed"), out);
    }

    @Test
    void noticesRemindOfTheEulaOnceAndOfDebtEvery600Ticks() throws Exception {
        // Across 200 ticks before the debt and 1200 after it, the EULA welcome must appear once.
        // The debt notice must appear 1200 / 600 = 2 times.
        List<String> lines = new ArrayList<>(List.of("tick 200"));
        lines.addAll(StandInServer.intoDebt());
        lines.add("tick 1200");
        String out = StandInServer.run(world, lines);

        assertEquals(1, StandInServer.count(out, "[IMPORTANT] Welcome to Capital Craft!"), out);
        assertEquals(2, StandInServer.count(out, "[Account Notice] Your account has an outstanding balance of 32"), out);
    }
}
