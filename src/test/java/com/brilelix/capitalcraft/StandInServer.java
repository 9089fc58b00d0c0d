/*
 * The tests call run with the world folder and their input lines, then search the returned text
 * with the helpers. numbers collects a regex's first group as integers, blocksRemaining applies it
 * to status output, and count counts literal occurrences. intoDebt supplies a reusable line
 * sequence.
 */
package com.brilelix.capitalcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the stand-in server as a user does (a child JVM on a world folder), types lines, returns its output. */
final class StandInServer {
    private StandInServer() {
    }

    static String run(Path world, List<String> lines) throws Exception {
        Path input = Files.createTempFile("console", ".txt");
        Path output = Files.createTempFile("output", ".txt");
        Files.write(input, lines, StandardCharsets.UTF_8);
        // Maven Surefire sets surefire.test.class.path when it runs the tests. Otherwise the
        // current JVM's class path is used.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "net.fabricmc.loader.impl.launch.FabricServerLauncher", world.toString())
            .redirectInput(input.toFile()).redirectOutput(output.toFile()).redirectErrorStream(true).start();
        assertTrue(process.waitFor(3, TimeUnit.MINUTES), "the server did not stop");
        String out = Files.readString(output, StandardCharsets.UTF_8);
        // A nonzero exit fails with the whole output as the message. The temp files are deleted
        // only after both checks pass.
        assertEquals(0, process.exitValue(), out);
        Files.delete(input);
        Files.delete(output);
        return out;
    }

    static String run(Path world, String... lines) throws Exception {
        return run(world, List.of(lines));
    }

    /** Each "Blocks Remaining: N/..." that /capitalcraft status printed, in order. */
    static List<Integer> blocksRemaining(String out) {
        return numbers(out, "Blocks Remaining: (\\d+)/");
    }

    /**
     * Each match's group 1 must be digits that fit an int, or parseInt throws.
     */
    static List<Integer> numbers(String out, String regex) {
        List<Integer> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(out);
        while (matcher.find()) {
            found.add(Integer.parseInt(matcher.group(1)));
        }
        return found;
    }

    static int count(String out, String text) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one is the number of
        // non-overlapping occurrences. Example: "a-b-" split on "-" gives 3 pieces, so 2 matches.
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    /** Lines that make a Premium subscriber without resources mine dragon eggs until the account is in debt. */
    static List<String> intoDebt() {
        // The first four lines pay for and start Premium. The 40 that follow are 20
        // place-and-break pairs at one spot, which is why subList(4, 40) repeats only the egg
        // part.
        List<String> lines = new ArrayList<>(List.of("give cobblestone 32", "give copper_ingot 4",
            "/capitalcraft accept", "/capitalcraft upgrade premium"));
        for (int i = 0; i < 20; i++) {
            lines.add("setblock 5 70 5 dragon_egg");
            lines.add("break 5 70 5");
        }
        return lines;
    }
}
