/*
 * Prices each mined block in allowance units by taking a fixed base cost from a static table,
 * scaling it by a time-based surge multiplier and a random fluctuation, then rounding up.
 * calculateSurgeMultiplier reads the system clock and rolls the shared Random on every call, so
 * calculateBlockCost and getPricingStatusMessage each draw their own multiplier and can disagree.
 * The other methods build player text from the same base-cost table, the same weekend and evening
 * bands, or a usage rate the caller supplies.
 */
package com.brilelix.capitalcraft.pricing;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class BlockPricingEngine {
    /**
     * Base cost per block; any block missing from the table costs 1. It is filled once by the
     * static initializer and only read afterwards, and the tiers in getBlockMarketInfo are keyed
     * to its values 2, 3, 5, 10, 25, 50 and 100.
     */
    private static final Map<class_2248, Integer> PREMIUM_BLOCK_COSTS = new HashMap<>();
    private final Random random = new Random();

    static {
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10212, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29027, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_27120, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29221, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10418, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29219, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10090, 2);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29028, 2);

        PREMIUM_BLOCK_COSTS.put(class_2246.field_10571, 3);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29026, 3);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_23077, 3);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10080, 3);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29030, 3);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10213, 3);

        PREMIUM_BLOCK_COSTS.put(class_2246.field_10442, 5);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29029, 5);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10013, 5);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_29220, 5);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_22109, 5);

        PREMIUM_BLOCK_COSTS.put(class_2246.field_10201, 10);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10234, 10);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_22108, 10);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10327, 10);

        PREMIUM_BLOCK_COSTS.put(class_2246.field_10398, 50);
        PREMIUM_BLOCK_COSTS.put(class_2246.field_10081, 100);

        PREMIUM_BLOCK_COSTS.put(class_2246.field_10260, 25);
    }

    public int calculateBlockCost(class_2680 blockState, class_3222 player) {
        class_2248 block = blockState.method_26204();

        int baseCost = PREMIUM_BLOCK_COSTS.getOrDefault(block, 1);

        double surgeMultiplier = calculateSurgeMultiplier();

        // Random factor between 0.9 and 1.2
        double fluctuation = 0.9 + (random.nextDouble() * 0.3);

        // Math.ceil rounds any fraction up. Example: base 3 on a Saturday evening gives 1.5 × 1.25
        // = 1.875, and with a fluctuation of 1.0 that is 5.625, charged as 6. Base 1 at a weekday
        // night with fluctuation 0.9 gives 0.72, which rounds up to 1.
        int finalCost = (int) Math.ceil(baseCost * surgeMultiplier * fluctuation);

        return Math.max(1, finalCost);
    }

    /**
     * Starts at 1.0, or 1.5 on Saturday and Sunday, then multiplies by 1.25 for hours 18 to 22
     * inclusive, by 0.8 for hours 0 to 4, and by 2.0 with 5% probability. The evening and night
     * bands cannot overlap, so results range from 0.8 to 1.5 × 1.25 × 2 = 3.75. The hour comes
     * from LocalDateTime.now() in the JVM's default time zone.
     */
    public double calculateSurgeMultiplier() {
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek day = now.getDayOfWeek();
        int hour = now.getHour();

        double multiplier = 1.0;

        if (day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY) {
            multiplier = 1.5;
        }

        if (hour >= 18 && hour <= 22) {
            multiplier *= 1.25;
        }

        if (hour >= 0 && hour < 5) {
            multiplier *= 0.8;
        }

        if (random.nextDouble() < 0.05) {
            multiplier *= 2.0;
        }

        return multiplier;
    }

    /**
     * Uses the same weekend and evening bands as calculateSurgeMultiplier, but without the random
     * spike or the night discount, so the answer depends only on the clock.
     */
    public boolean isPeakHours() {
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek day = now.getDayOfWeek();
        int hour = now.getHour();

        return day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY ||
               (hour >= 18 && hour <= 22);
    }

    public String getPricingStatusMessage() {
        double multiplier = calculateSurgeMultiplier();
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek day = now.getDayOfWeek();
        int hour = now.getHour();

        if (multiplier >= (hour < 5 ? 1.6 : 2.0)) { // a surge doubles the rate, at night the 0.8 one
            return "SURGE PRICING ACTIVE! High demand detected. Mine during off-peak hours for better value!";
        } else if (day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY) {
            return "Weekend rates in effect. Consider mining on weekdays for standard pricing!";
        } else if (hour >= 18 && hour <= 22) {
            return "Evening rush hour pricing active. Try mining during the day for savings!";
        } else if (hour < 5) {
            return "Off-peak discount active! Great time to mine!";
        }

        return "Standard pricing in effect.";
    }

    /**
     * Reports only the static base cost, with no surge or fluctuation. Thresholds are tested from
     * the highest down, so a base of 25 lands in ULTRA PREMIUM and a base of 3 in VALUABLE.
     */
    public String getBlockMarketInfo(class_2248 block) {
        int baseCost = PREMIUM_BLOCK_COSTS.getOrDefault(block, 1);
        String blockName = class_7923.field_41175.method_10221(block).method_12832();

        if (baseCost >= 50) {
            return blockName + " is a LEGENDARY tier block! Mining costs " + baseCost +
                   "x your allowance. Upgrade for the best rates!";
        } else if (baseCost >= 10) {
            return blockName + " is an ULTRA PREMIUM block! Mining costs " + baseCost +
                   "x. Premium members save 0%!";
        } else if (baseCost >= 5) {
            return blockName + " is a PREMIUM block! Mining costs " + baseCost +
                   "x. Consider upgrading for better value!";
        } else if (baseCost >= 2) {
            return blockName + " is a VALUABLE block! Mining costs " + baseCost +
                   "x your standard allowance.";
        } else {
            return blockName + " is a standard block. Mining costs 1x.";
        }
    }

    /**
     * Integer arithmetic throughout. The rate is blocksUsedThisSession / 10, floored, and clamped
     * to at least 1 so it never divides by zero. Example: 500 remaining and 45 used gives a rate
     * of 4 and 125 minutes, and any usage from 1 to 19 gives a rate of 1, so the estimate equals
     * blocksRemaining.
     */
    public String getEstimatedRemainingTime(int blocksRemaining, int blocksUsedThisSession) {
        if (blocksUsedThisSession == 0) {
            return "Start mining to see your estimated session duration!";
        }

        int estimatedRemaining = blocksRemaining / Math.max(1, blocksUsedThisSession / 10);

        if (estimatedRemaining < 10) {
            return "WARNING: At current rate, you'll run out in approximately " +
                   estimatedRemaining + " minutes!";
        } else if (estimatedRemaining < 30) {
            return "At current mining rate, consider upgrading within " +
                   estimatedRemaining + " minutes.";
        } else {
            return "You have approximately " + estimatedRemaining +
                   " minutes of mining remaining.";
        }
    }
}
