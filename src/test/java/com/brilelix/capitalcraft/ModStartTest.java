/*
 * Runs one server session to check start-up and registration messages, the mining gate before and
 * after accepting the EULA, the charge for a break, and the save message when the server stops.
 */
package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    @TempDir
    Path world;

    @Test
    void theServerLoadsTheModAndItsMixinsAndSavesOnStop() throws Exception {
        // The same 0 63 0 is broken twice: refused before accept, allowed after.
        String out = StandInServer.run(world, "/cc help", "break 0 63 0", "/capitalcraft accept", "break 0 63 0",
            "/capitalcraft status", "stop");

        assertTrue(out.contains("Capital Craft v1.0.0 Initializing..."), out);
        assertTrue(out.contains("Capital Craft commands registered!"), out);
        assertTrue(out.contains("=== Capital Craft Help ==="), out);
        assertTrue(out.contains("Please accept the Capital Craft Terms of Service to continue mining!"), out);
        assertTrue(out.contains("Did not break stone at 0 63 0"), out);
        assertTrue(out.contains("Broke stone at 0 63 0"), out);
        List<Integer> remaining = StandInServer.blocksRemaining(out);
        // Below the Free Trial's 32 shows the allowed break was charged.
        assertTrue(remaining.get(0) < 32, out);
        assertTrue(out.contains("Saved Capital Craft data for 1 players"), out);
    }
}
