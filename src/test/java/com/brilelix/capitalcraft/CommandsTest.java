package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    @TempDir
    Path world;

    @Test
    void commandsPrintTheirTextsForPlayersAndRefuseTheConsole() throws Exception {
        String out = StandInServer.run(world, "/capitalcraft status", "console capitalcraft status",
            "/capitalcraft eula", "/capitalcraft decline", "/capitalcraft tiers", "/capitalcraft help",
            "/capitalcraft pricing", "/cc tiers");

        assertTrue(out.contains("Tier: Free Trial"), out);
        assertTrue(out.contains("Blocks Remaining: 32/32"), out);
        assertTrue(out.contains("EULA Accepted: No"), out);
        // Only the console-prefixed status line is expected to be refused here.
        assertTrue(out.contains("[error] This command must be run by a player!"), out);
        assertTrue(out.contains("=== CAPITAL CRAFT TERMS OF SERVICE ==="), out);
        assertTrue(out.contains("Nice try! The EULA cannot be declined."), out);
        assertTrue(out.contains("/capitalcraft cancelsubscription - Begin cancellation"), out);
        assertTrue(out.contains("Diamond/Emerald ores: 5x"), out);
        // Exactly two: /capitalcraft tiers and /cc tiers each print the list once, so no other
        // command in the run may print it.
        assertEquals(2, StandInServer.count(out, "=== Capital Craft Subscription Tiers ==="), out);
        for (String tier : new String[] {"Free Trial - 32", "Basic Plan - 500", "Premium - 1000", "Enterprise - 10000",
                "Premium Plus Ultra - 2147483647"}) {
            assertEquals(2, StandInServer.count(out, tier + " blocks/month"), out);
        }
        assertEquals(2, StandInServer.count(out, "Cost: 32 cobblestone 4 copper ingots"), out);
    }

    @Test
    void theDispatcherRefusesWhatTheTreeDoesNotHoldAndSuggestsTiers() throws Exception {
        String out = StandInServer.run(world, "/capitalcraft refund", "/cc confirmcancel 13", "/cc paydebt 0",
            "suggest capitalcraft upgrade ");

        assertTrue(out.contains("[error] Unknown or incomplete command: capitalcraft refund"), out);
        // confirmcancel is bounded to 1 through 12 and paydebt to at least 1. Values outside the
        // bounds fail in IntegerArgumentType.parse, so no command body runs.
        assertTrue(out.contains("[error] Integer must not be more than 12, found 13"), out);
        assertTrue(out.contains("[error] Integer must not be less than 1, found 0"), out);
        // The order is insertion order, since the suggestion stub does not sort.
        assertTrue(out.contains("Suggestions: basic, premium, enterprise, ultra"), out);
    }
}
