/*
 * Defines five subscription levels as enum constants, each fixed at construction with a display
 * name, a monthly block allowance, a cost in each of ten item kinds and a slogan. Callers read
 * these through getters, turn the positive costs into text with getCostString, walk the upgrade
 * ladder from FREE_TRIAL to PREMIUM_PLUS_ULTRA with getUpgradeTier, and get a per-tier divisor
 * from getPopupFrequencyDivisor. Every field is final, so each constant's values never change
 * after class loading.
 */
package com.brilelix.capitalcraft.subscription;

public enum SubscriptionTier {
    /**
     * Costs are passed in constructor order (dirt, wood log, cobblestone, coal, iron, copper,
     * gold, diamond, emerald), not field order. For example, PREMIUM's 32 becomes its cobblestone
     * cost and its 4 becomes its copper cost.
     */
    FREE_TRIAL("Free Trial", 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, "Experience the joy of limited functionality!"),
    BASIC("Basic Plan", 500, 16, 16, 0, 0, 0, 0, 0, 0, 0, "For the casual miner who just punched their first tree."),
    PREMIUM("Premium", 1000, 0, 0, 32, 0, 0, 4, 0, 0, 0, "Our most POPULAR plan!"),
    ENTERPRISE("Enterprise", 10000, 0, 0, 0, 0, 16, 8, 16, 3, 0, "Unlimited* blocks! (*Fair usage policy applies)"),
    /**
     * Only this constant passes twelve numbers, which selects the thirteen-argument constructor.
     * Its last numeric 0 is the nether star cost. Traced by position, its 32 is the copper cost
     * and its 8 is the diamond cost.
     */
    PREMIUM_PLUS_ULTRA("Premium Plus Ultra", Integer.MAX_VALUE, 0, 0, 0, 0, 0, 32, 0, 8, 0, 0,
            "Reduced popup frequency - No more annoying ads!");

    private final String displayName;
    private final int monthlyBlockAllowance;
    private final int cobblestoneCost;
    private final int dirtCost;
    private final int woodLogCost;
    private final int coalCost;
    private final int ironIngotCost;
    private final int copperIngotCost;
    private final int goldIngotCost;
    private final int diamondCost;
    private final int emeraldCost;
    private final int netherStarCost;
    private final String marketingSlogan;

    /**
     * Delegates with a nether star cost of 0, so each constant declared with eleven numbers gets
     * netherStarCost 0.
     */
    SubscriptionTier(String displayName, int monthlyBlockAllowance,
            int dirtCost, int woodLogCost, int cobblestoneCost, int coalCost,
            int ironIngotCost, int copperIngotCost, int goldIngotCost,
            int diamondCost, int emeraldCost, String marketingSlogan) {
        this(displayName, monthlyBlockAllowance, dirtCost, woodLogCost, cobblestoneCost, coalCost,
                ironIngotCost, copperIngotCost, goldIngotCost, diamondCost, emeraldCost, 0, marketingSlogan);
    }

    SubscriptionTier(String displayName, int monthlyBlockAllowance,
            int dirtCost, int woodLogCost, int cobblestoneCost, int coalCost,
            int ironIngotCost, int copperIngotCost, int goldIngotCost,
            int diamondCost, int emeraldCost, int netherStarCost, String marketingSlogan) {
        this.displayName = displayName;
        this.monthlyBlockAllowance = monthlyBlockAllowance;
        this.dirtCost = dirtCost;
        this.woodLogCost = woodLogCost;
        this.cobblestoneCost = cobblestoneCost;
        this.coalCost = coalCost;
        this.ironIngotCost = ironIngotCost;
        this.copperIngotCost = copperIngotCost;
        this.goldIngotCost = goldIngotCost;
        this.diamondCost = diamondCost;
        this.emeraldCost = emeraldCost;
        this.netherStarCost = netherStarCost;
        this.marketingSlogan = marketingSlogan;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMonthlyBlockAllowance() {
        return monthlyBlockAllowance;
    }

    public int getDirtCost() {
        return dirtCost;
    }

    public int getWoodLogCost() {
        return woodLogCost;
    }

    public int getCobblestoneCost() {
        return cobblestoneCost;
    }

    public int getCoalCost() {
        return coalCost;
    }

    public int getIronIngotCost() {
        return ironIngotCost;
    }

    public int getCopperIngotCost() {
        return copperIngotCost;
    }

    public int getGoldIngotCost() {
        return goldIngotCost;
    }

    public int getDiamondCost() {
        return diamondCost;
    }

    public int getEmeraldCost() {
        return emeraldCost;
    }

    public int getNetherStarCost() {
        return netherStarCost;
    }

    public String getMarketingSlogan() {
        return marketingSlogan;
    }

    /**
     * Appends "count name " for each positive cost in a fixed order, dirt first and nether star
     * last, and skips zero or negative costs. For BASIC, the trimmed result is "16 dirt 16 wood
     * log".
     */
    public String getCostString() {
        StringBuilder sb = new StringBuilder();
        if (dirtCost > 0)
            sb.append(dirtCost).append(" dirt ");
        if (woodLogCost > 0)
            sb.append(woodLogCost).append(" wood log ");
        if (cobblestoneCost > 0)
            sb.append(cobblestoneCost).append(" cobblestone ");
        if (coalCost > 0)
            sb.append(coalCost).append(" coal ");
        if (ironIngotCost > 0)
            sb.append(ironIngotCost).append(" iron ingots ");
        if (copperIngotCost > 0)
            sb.append(copperIngotCost).append(" copper ingots ");
        if (goldIngotCost > 0)
            sb.append(goldIngotCost).append(" gold ingots ");
        if (diamondCost > 0)
            sb.append(diamondCost).append(" diamonds ");
        if (emeraldCost > 0)
            sb.append(emeraldCost).append(" emeralds ");
        if (netherStarCost > 0)
            sb.append(netherStarCost).append(" nether star ");

        // When no cost is positive, as with FREE_TRIAL, the trimmed text is empty and the label
        // FREE* is returned in its place.
        return sb.toString().trim().isEmpty() ? "FREE*" : sb.toString().trim();
    }

    /**
     * ENTERPRISE is special-cased to 10000, which equals its declared allowance. For every current
     * constant the result therefore matches getMonthlyBlockAllowance, and PREMIUM_PLUS_ULTRA
     * yields Integer.MAX_VALUE.
     */
    public int getActualBlockLimit() {
        return this == ENTERPRISE ? 10000 : monthlyBlockAllowance;
    }

    /**
     * Each tier maps to the next one in declaration order. The top tier maps to null, so callers
     * must check for null before using the result. Because the switch expression has no default,
     * adding a constant makes this method fail to compile until that constant is handled.
     */
    public SubscriptionTier getUpgradeTier() {
        return switch (this) {
            case FREE_TRIAL -> BASIC;
            case BASIC -> PREMIUM;
            case PREMIUM -> ENTERPRISE;
            case ENTERPRISE -> PREMIUM_PLUS_ULTRA;
            case PREMIUM_PLUS_ULTRA -> null;
        };
    }

    /**
     * The divisor rises with each tier, from 5 for FREE_TRIAL to 200 for PREMIUM_PLUS_ULTRA. Like
     * getUpgradeTier, this switch must name every constant to compile.
     */
    public int getPopupFrequencyDivisor() {
        return switch (this) {
            case FREE_TRIAL -> 5;
            case BASIC -> 15;
            case PREMIUM -> 30;
            case ENTERPRISE -> 50;
            case PREMIUM_PLUS_ULTRA -> 200;
        };
    }
}
