/*
 * Covers the subscription life cycle: upgrade costs and checks, auto-renewal and debt payment, the
 * daily bonus and its streak, the twelve-step cancellation, and persistence. The persistence test
 * runs three servers in turn on the one @TempDir world folder, which lasts for the whole test
 * method.
 */
package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubscriptionTest {
    @TempDir
    Path world;

    @Test
    void upgradeTakesTheTierCostAndLifetimeListsIt() throws Exception {
        // The first basic upgrade lacks the 16 dirt and 16 logs. Premium then takes 32 of the 40
        // cobblestone and the 4 copper, leaving the 8 cobblestone the inventory check expects.
        String out = StandInServer.run(world, "/cc upgrade basic", "give dirt 16", "give oak_log 16",
            "/cc upgrade basic", "give cobblestone 40", "give copper_ingot 4", "/cc upgrade premium", "/cc status",
            "inventory", "/cc upgrade basic", "/cc upgrade gold", "/cc lifetime");

        assertTrue(out.contains("[error] Insufficient resources! Required: 16 dirt 16 wood log"), out);
        assertTrue(out.contains("Welcome to Basic Plan!"), out);
        assertTrue(out.contains("Welcome to Premium! Our most POPULAR plan!"), out);
        assertTrue(out.contains("Tier: Premium"), out);
        assertTrue(out.contains("Blocks Remaining: 1000/1000"), out);
        assertTrue(out.contains("Inventory: 8 cobblestone"), out);
        // Basic after Premium is a lower tier and is refused, and gold is no tier name.
        assertTrue(out.contains("[error] You can only upgrade to a higher tier!"), out);
        assertTrue(out.contains("[error] Unknown tier!"), out);
        assertTrue(out.contains("Cobblestone Spent: 32"), out);
        assertTrue(out.contains("Copper Ingots Spent: 4"), out);
        assertTrue(out.contains("Months Subscribed: 0"), out);
        assertTrue(out.contains("Popups Endured: 0"), out);
        assertTrue(out.contains("You're just getting started on your Capital Craft journey!"), out);
    }

    @Test
    void autoRenewalTakesTheTierCostThenDebtStopsMiningUntilPaid() throws Exception {
        // paydebt runs first while there is no debt. The extra 32 cobblestone and 4 copper, on top
        // of intoDebt's own, leave enough resources for one renewal.
        List<String> lines = new ArrayList<>(List.of("/cc paydebt 5", "give cobblestone 32", "give copper_ingot 4"));
        lines.addAll(StandInServer.intoDebt());
        // subList(4, 40) adds 18 more egg place-and-break pairs without buying Premium again.
        lines.addAll(StandInServer.intoDebt().subList(4, 40));
        lines.addAll(List.of("inventory", "/cc lifetime", "break 1 63 1", "give diamond_pickaxe", "/cc paydebt 10",
            "give diamond 10", "/cc paydebt 10", "/cc status", "inventory"));
        String out = StandInServer.run(world, lines);

        assertTrue(out.contains("[error] You have no outstanding debt!"), out);
        assertEquals(1, StandInServer.count(out, "[action bar] Auto-renewal failed! You've been charged 32 diamonds"), out);
        assertTrue(out.contains("Inventory: empty"), out);
        assertTrue(out.contains("Months Subscribed: 1"), out);
        // 64 is the upgrade's 32 plus one paid renewal of 32, matching one month subscribed.
        assertTrue(out.contains("Cobblestone Spent: 64"), out);
        assertTrue(out.contains("Your account is past due! Please pay 32 diamonds"), out);
        assertTrue(out.contains("Did not break stone at 1 63 1"), out);
        assertTrue(out.contains("[error] You don't have any diamonds to pay with!"), out);
        assertTrue(out.contains("Payment received! Remaining debt: 22 diamonds."), out);
        assertTrue(out.contains("OUTSTANDING DEBT: 22 diamonds"), out);
        // A diamond pickaxe is no diamond
        assertTrue(out.contains("Inventory: 1 diamond_pickaxe"), out);
    }

    @Test
    void dailyBonusOncePerInGameDayWithAStreakAndRemindersWhileUnclaimed() throws Exception {
        // At 20 ticks a second, one in-game day of 24000 ticks is 20 minutes, the wait reported
        // after claiming at time 0. The tick 2400 marker splits the output into before and after.
        // The 24000 ticks that follow reach the next day, so the third claim continues the streak.
        String out = StandInServer.run(world, "/cc daily", "/cc daily", "tick 2400", "tick 24000", "/cc daily");
        String[] parts = out.split("Ticked 2400 times");

        assertTrue(parts[0].contains("Daily bonus claimed! +5 blocks! (Day 1 streak!)"), out);
        assertTrue(parts[0].contains("[error] Daily bonus already claimed! Come back in 20m 0s"), out);
        assertEquals(0, StandInServer.count(parts[0], "Your daily login bonus is ready!"), out);
        assertTrue(parts[1].contains("Your daily login bonus is ready!"), out);
        // The bonus grows with the streak: 5 on day 1, 6 on day 2.
        assertTrue(parts[1].contains("Daily bonus claimed! +6 blocks! (Day 2 streak!)"), out);
    }

    @Test
    void cancellationTakesTwelveStepsThenTheLimitIsFinal() throws Exception {
        List<String> lines = new ArrayList<>(List.of("give cobblestone 32", "give copper_ingot 4",
            "/cc upgrade premium", "/cc cancelsubscription"));
        // Steps are confirmed 1 through 12 in order. Steps 1 to 11 are expected to print a prompt
        // and the last one to cancel.
        for (int step = 1; step <= 12; step++) {
            lines.add("/cc confirmcancel " + step);
        }
        // After cancelling, a dragon egg break is expected to hit the block limit without creating
        // debt. Ultra is then bought and the daily bonus claimed before one stone break.
        lines.addAll(List.of("/cc status", "/cc accept", "setblock 5 70 5 dragon_egg", "break 5 70 5", "/cc status",
            "give copper_ingot 32", "give diamond 8", "/cc upgrade ultra", "/cc daily", "break 0 63 0"));
        String out = StandInServer.run(world, lines);

        for (int step = 1; step <= 11; step++) {
            assertTrue(out.contains("(Step " + step + " of 12)"), out);
        }
        assertTrue(out.contains("Your subscription has been cancelled."), out);
        // The two Free Trial readings are the status lines before and after the refused egg break.
        assertEquals(2, StandInServer.count(out, "Tier: Free Trial"), out);
        assertEquals(2, StandInServer.count(out, "Auto-Renewal: Disabled"), out);
        assertTrue(out.contains("You've reached your block limit for this billing cycle!"), out);
        assertFalse(out.contains("OUTSTANDING DEBT"), out);
        // Ultra's allowance without auto-renewal takes the daily bonus and still mines
        assertTrue(out.contains("Broke stone at 0 63 0"), out);
    }

    @Test
    void dataIsSavedPeriodicallyAndOnStopAndLoadedOnTheNextStart() throws Exception {
        String first = StandInServer.run(world, "give cobblestone 32", "give copper_ingot 4", "/cc upgrade premium",
            "/cc accept", "break 0 63 0", "break 1 63 1", "tick 30000", "/cc daily", "/cc status", "stop");
        // The second run resumes at the saved world time. The claim made at tick 30000 still
        // blocks it, since the next day starts at 48000, which is 18000 ticks or 15 minutes away.
        // Ticking 18000 then reaches that day for the Day 2 claim.
        String second = StandInServer.run(world, "/cc status", "/cc daily", "tick 18000", "/cc daily");
        String third = StandInServer.run(world, "/cc daily");

        assertEquals(6, StandInServer.count(first, "Saved Capital Craft data for 1 players"), first);
        assertTrue(second.contains("Loaded Capital Craft data for 1 players"), second);
        assertTrue(second.contains("Tier: Premium"), second);
        assertTrue(second.contains("EULA Accepted: Yes"), second);
        // The allowance left after the two breaks must survive the restart unchanged.
        assertEquals(StandInServer.blocksRemaining(first), StandInServer.blocksRemaining(second), second);
        // The world's time is kept, so the day's bonus is not claimed twice
        assertTrue(second.contains("Daily bonus already claimed! Come back in 15m 0s (next in-game day)."), second);
        assertTrue(second.contains("(Day 2 streak!)"), second);
        assertTrue(third.contains("Daily bonus already claimed!"), third);
    }
}
