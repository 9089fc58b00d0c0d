/*
 * Puts a Premium player into debt, then lets 600000 ticks pass so the advisor can appear. It
 * checks the full round trip: the debt notice, a right-click on the advisor, payment with 64
 * diamonds, and a loan offer. Accepting the offer must add the loaned diamonds to the inventory
 * and record twice that amount as debt.
 */
package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FinancialAdvisorTest {
    @TempDir
    Path world;

    @Test
    void theAdvisorVisitsDebtorsThanksPayersAndLendsAtTwoHundredPercent() throws Exception {
        List<String> lines = StandInServer.intoDebt();
        lines.addAll(List.of("tick 600000", "interact", "give diamond 64", "/cc paydebt 64", "interact", "inventory",
            "/cc loan accept", "inventory", "/cc status", "/cc loan accept"));
        String out = StandInServer.run(world, lines);

        assertTrue(out.contains("Financial Services Rep spawned near player Steve"), out);
        assertTrue(out.contains("[action bar] [Account Notice] Your balance of 32 diamonds requires attention."), out);
        // The advisor is matched at y 64 with any x and z. Group 1 is its distance from the
        // player.
        Matcher advisor = Pattern.compile("Right-clicked Financial Advisor \\(librarian\\) at -?\\d+ 64 -?\\d+, ([\\d.]+) blocks away")
            .matcher(out);
        assertTrue(advisor.find(), out);
        assertTrue(Double.parseDouble(advisor.group(1)) >= 5, out);
        assertTrue(out.contains("Use /capitalcraft paydebt <amount> to make a payment."), out);
        assertTrue(out.contains("Your account is clear!"), out);
        assertTrue(out.contains("Use /capitalcraft loan accept to proceed."), out);
        int loan = StandInServer.numbers(out, "Excellent choice! Your (\\d+) diamonds are on the way.").get(0);
        List<Integer> diamonds = new ArrayList<>();
        // One inventory line can list several diamond stacks, so their counts are summed. Example:
        // 30 diamonds before a 20-diamond loan must read 50 after it, with a debt of 40.
        for (String line : out.split("\n")) {
            if (line.startsWith("Inventory: ")) {
                diamonds.add(StandInServer.numbers(line, "(\\d+) diamond").stream().mapToInt(Integer::intValue).sum());
            }
        }
        assertEquals(diamonds.get(0) + loan, diamonds.get(1), out);
        assertTrue(out.contains("OUTSTANDING DEBT: " + 2 * loan + " diamonds"), out);
        // The offer is used up by the first accept, so the second accept is refused.
        assertTrue(out.contains("[error] You have no pending loan offer!"), out);
    }
}
