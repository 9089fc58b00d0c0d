/*
 * Holds one player's subscription state: the tier and its block allowance, usage counters, debt,
 * timestamps, per-resource spending totals and engagement counters. consumeBlocks is the only
 * method that moves allowance into the usage counters, while setTier and resetMonthlyUsage refill
 * blocksRemaining from the tier's monthly allowance. The spending totals feed
 * calculateLifetimeValue, which getLifetimeValueMessage turns into text. toNbt writes every field
 * into a class_2487 tag under a fixed string key, and fromNbt reads those keys back into a freshly
 * constructed instance.
 */
package com.brilelix.capitalcraft.subscription;

import java.util.UUID;

import net.minecraft.class_2487;

public class PlayerSubscriptionData {
    private UUID playerId;
    private SubscriptionTier tier;
    /**
     * The current month's remaining allowance. setTier and resetMonthlyUsage replace it outright,
     * so unused blocks never carry over.
     */
    private int blocksRemaining;
    private int blocksUsedThisMonth;
    private int totalBlocksUsedLifetime;
    /**
     * Changes only through addDebt, which accumulates, or setDebt, which overwrites. isInDebt
     * treats any positive value as debt.
     */
    private int debt;
    /**
     * Like lastLoginTime, this holds System.currentTimeMillis() milliseconds, set at construction.
     */
    private long subscriptionStartTime;
    private long lastLoginTime;
    private long lastDailyBonusClaim;
    private boolean hasAcceptedEula;
    private boolean hasCompletedTutorial;

    /**
     * Running spending totals. The add methods only increase them, and calculateLifetimeValue
     * reads each one with its own conversion rate.
     */
    private int totalCobblestoneSpent;
    private int totalCoalSpent;
    private int totalIronSpent;
    private int totalCopperSpent;
    private int totalGoldSpent;
    private int totalDiamondsSpent;
    private int totalEmeraldsSpent;
    private int netherStarsSpent;

    /**
     * These engagement counters are persisted but never read by any pricing or value logic in this
     * class.
     */
    private int consecutiveLoginDays;
    private int popupsSeen;
    private int popupsDismissed;
    private int upgradePromptsShown;

    private boolean autoRenewalEnabled;
    private int monthsSubscribed;

    /**
     * A new record starts on FREE_TRIAL with that tier's full allowance, no usage or debt, both
     * timestamps at the current time, and auto-renewal on.
     */
    public PlayerSubscriptionData(UUID playerId) {
        this.playerId = playerId;
        this.tier = SubscriptionTier.FREE_TRIAL;
        this.blocksRemaining = SubscriptionTier.FREE_TRIAL.getMonthlyBlockAllowance();
        this.blocksUsedThisMonth = 0;
        this.totalBlocksUsedLifetime = 0;
        this.debt = 0;
        this.subscriptionStartTime = System.currentTimeMillis();
        this.lastLoginTime = System.currentTimeMillis();
        this.lastDailyBonusClaim = -1; // In-game day index of the last claim (-1: never)
        this.hasAcceptedEula = false;
        this.hasCompletedTutorial = false;
        this.totalCobblestoneSpent = 0;
        this.totalCoalSpent = 0;
        this.totalIronSpent = 0;
        this.totalCopperSpent = 0;
        this.totalGoldSpent = 0;
        this.totalDiamondsSpent = 0;
        this.totalEmeraldsSpent = 0;
        this.netherStarsSpent = 0;
        this.consecutiveLoginDays = 0;
        this.popupsSeen = 0;
        this.popupsDismissed = 0;
        this.upgradePromptsShown = 0;
        this.autoRenewalEnabled = true;
        this.monthsSubscribed = 0;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public SubscriptionTier getTier() {
        return tier;
    }

    /**
     * Switching tier discards any leftover blocks and refills to the new tier's allowance.
     * blocksUsedThisMonth is left alone, and passing the current tier just refills it.
     */
    public void setTier(SubscriptionTier tier) {
        this.tier = tier;
        this.blocksRemaining = tier.getMonthlyBlockAllowance();
    }

    public int getBlocksRemaining() {
        return blocksRemaining;
    }

    public void setBlocksRemaining(int blocksRemaining) {
        this.blocksRemaining = blocksRemaining;
    }

    /**
     * All-or-nothing. When amount exceeds blocksRemaining, nothing changes and the method returns
     * false. For example, with 5 remaining a cost of 6 fails, while a cost of 5 succeeds and
     * leaves 0, adding 5 to both usage counters.
     */
    public boolean consumeBlocks(int amount) {
        if (blocksRemaining >= amount) {
            blocksRemaining -= amount;
            blocksUsedThisMonth += amount;
            totalBlocksUsedLifetime += amount;
            return true;
        }
        return false;
    }

    public void addDebt(int diamonds) {
        this.debt += diamonds;
    }

    public int getDebt() {
        return debt;
    }

    public void setDebt(int debt) {
        this.debt = debt;
    }

    public boolean isInDebt() {
        return debt > 0;
    }

    public int getBlocksUsedThisMonth() {
        return blocksUsedThisMonth;
    }

    public int getTotalBlocksUsedLifetime() {
        return totalBlocksUsedLifetime;
    }

    public boolean hasAcceptedEula() {
        return hasAcceptedEula;
    }

    public void setHasAcceptedEula(boolean hasAcceptedEula) {
        this.hasAcceptedEula = hasAcceptedEula;
    }

    public boolean isAutoRenewalEnabled() {
        return autoRenewalEnabled;
    }

    public void setAutoRenewalEnabled(boolean autoRenewalEnabled) {
        this.autoRenewalEnabled = autoRenewalEnabled;
    }

    public int getTotalCobblestoneSpent() { return totalCobblestoneSpent; }
    public void addCobblestoneSpent(int amount) { this.totalCobblestoneSpent += amount; }

    public int getTotalCoalSpent() { return totalCoalSpent; }
    public void addCoalSpent(int amount) { this.totalCoalSpent += amount; }

    public int getTotalIronSpent() { return totalIronSpent; }
    public void addIronSpent(int amount) { this.totalIronSpent += amount; }

    public int getTotalCopperSpent() { return totalCopperSpent; }
    public void addCopperSpent(int amount) { this.totalCopperSpent += amount; }

    public int getTotalGoldSpent() { return totalGoldSpent; }
    public void addGoldSpent(int amount) { this.totalGoldSpent += amount; }

    public int getTotalDiamondsSpent() { return totalDiamondsSpent; }
    public void addDiamondsSpent(int amount) { this.totalDiamondsSpent += amount; }

    public int getTotalEmeraldsSpent() { return totalEmeraldsSpent; }
    public void addEmeraldsSpent(int amount) { this.totalEmeraldsSpent += amount; }

    public int getNetherStarsSpent() { return netherStarsSpent; }
    public void addNetherStarsSpent(int amount) { this.netherStarsSpent += amount; }

    public long getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(long lastLoginTime) { this.lastLoginTime = lastLoginTime; }

    public long getLastDailyBonusClaim() { return lastDailyBonusClaim; }
    public void setLastDailyBonusClaim(long lastDailyBonusClaim) { this.lastDailyBonusClaim = lastDailyBonusClaim; }

    public int getConsecutiveLoginDays() { return consecutiveLoginDays; }
    public void setConsecutiveLoginDays(int consecutiveLoginDays) { this.consecutiveLoginDays = consecutiveLoginDays; }

    public void incrementPopupsSeen() { this.popupsSeen++; }
    public int getPopupsSeen() { return popupsSeen; }

    public void incrementPopupsDismissed() { this.popupsDismissed++; }
    public int getPopupsDismissed() { return popupsDismissed; }

    public void incrementUpgradePromptsShown() { this.upgradePromptsShown++; }
    public int getUpgradePromptsShown() { return upgradePromptsShown; }

    public int getMonthsSubscribed() { return monthsSubscribed; }
    public void incrementMonthsSubscribed() { this.monthsSubscribed++; }

    /**
     * Starts a new month by zeroing monthly usage and refilling the allowance for the current
     * tier. Lifetime totals, debt and monthsSubscribed are left for the caller.
     */
    public void resetMonthlyUsage() {
        this.blocksUsedThisMonth = 0;
        this.blocksRemaining = tier.getMonthlyBlockAllowance();
    }

    // Converts all spent resources into a diamond-equivalent total
    public int calculateLifetimeValue() {
        // Each total is integer-divided before summing, so every resource loses its own remainder.
        // For example, 63 cobblestone counts as 0 and 130 counts as 2.
        int cobblestoneValue = totalCobblestoneSpent / 64;
        int coalValue = totalCoalSpent / 8;
        int ironValue = totalIronSpent / 4;
        int copperValue = totalCopperSpent / 8;
        int goldValue = totalGoldSpent / 2;
        int emeraldValue = totalEmeraldsSpent / 2;
        // The one rate that multiplies instead of divides. A netherStarsSpent above 33,554,431
        // overflows int here.
        int netherStarValue = netherStarsSpent * 64;

        // Diamonds count one-to-one. Example: 128 cobblestone, 16 coal, 8 iron and 3 diamonds give
        // 2 + 2 + 2 + 3 = 9.
        return cobblestoneValue + coalValue + ironValue + copperValue +
               goldValue + totalDiamondsSpent + emeraldValue + netherStarValue;
    }

    public String getLifetimeValueMessage() {
        int value = calculateLifetimeValue();
        // Integer division by 200, so any value below 200 gives 0 and reaches the final branch. A
        // value of 1,999 gives 9 and the five-or-more message.
        int housesWorth = value / 200;

        if (housesWorth >= 10) {
            return "Congratulations! You've spent enough resources to build " + housesWorth +
                   " houses! Your dedication to the Capital Craft ecosystem is truly inspiring.";
        } else if (housesWorth >= 5) {
            return "You've invested the equivalent of " + housesWorth + " houses into your subscription! Think of it as renting your creativity.";
        } else if (housesWorth >= 1) {
            return "Your subscription history represents " + housesWorth + " house(s) worth of resources. That's the cost of freedom!";
        } else {
            return "You're just getting started on your Capital Craft journey! Upgrade today for even more value!";
        }
    }

    /**
     * The tier is stored by enum constant name. Renaming a SubscriptionTier constant therefore
     * makes older tags load as FREE_TRIAL through the catch in fromNbt.
     */
    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("PlayerId", playerId.toString());
        tag.method_10582("Tier", tier.name());
        tag.method_10569("BlocksRemaining", blocksRemaining);
        tag.method_10569("BlocksUsedThisMonth", blocksUsedThisMonth);
        tag.method_10569("TotalBlocksUsedLifetime", totalBlocksUsedLifetime);
        tag.method_10569("Debt", debt);
        tag.method_10544("SubscriptionStartTime", subscriptionStartTime);
        tag.method_10544("LastLoginTime", lastLoginTime);
        tag.method_10544("LastDailyBonusClaim", lastDailyBonusClaim);
        tag.method_10556("HasAcceptedEula", hasAcceptedEula);
        tag.method_10556("HasCompletedTutorial", hasCompletedTutorial);
        tag.method_10569("TotalCobblestoneSpent", totalCobblestoneSpent);
        tag.method_10569("TotalCoalSpent", totalCoalSpent);
        tag.method_10569("TotalIronSpent", totalIronSpent);
        tag.method_10569("TotalCopperSpent", totalCopperSpent);
        tag.method_10569("TotalGoldSpent", totalGoldSpent);
        tag.method_10569("TotalDiamondsSpent", totalDiamondsSpent);
        tag.method_10569("TotalEmeraldsSpent", totalEmeraldsSpent);
        tag.method_10569("NetherStarsSpent", netherStarsSpent);
        tag.method_10569("ConsecutiveLoginDays", consecutiveLoginDays);
        tag.method_10569("PopupsSeen", popupsSeen);
        tag.method_10569("PopupsDismissed", popupsDismissed);
        tag.method_10569("UpgradePromptsShown", upgradePromptsShown);
        tag.method_10556("AutoRenewalEnabled", autoRenewalEnabled);
        tag.method_10569("MonthsSubscribed", monthsSubscribed);
        return tag;
    }

    public static PlayerSubscriptionData fromNbt(class_2487 tag) {
        // A missing PlayerId becomes an empty string, which UUID.fromString rejects with an
        // IllegalArgumentException. That exception is not caught here, so the whole load fails.
        UUID playerId = UUID.fromString(tag.method_10558("PlayerId").orElse(""));
        // The constructor's defaults are overwritten field by field below, so for a loaded record
        // the effective defaults are the orElse values, not the constructor's.
        PlayerSubscriptionData data = new PlayerSubscriptionData(playerId);
        try {
            // A missing key yields FREE_TRIAL through orElse, and an unknown name makes valueOf
            // throw, which is caught. The field is assigned directly rather than through setTier,
            // so the stored BlocksRemaining is kept instead of being refilled.
            data.tier = SubscriptionTier.valueOf(tag.method_10558("Tier").orElse("FREE_TRIAL"));
        } catch (IllegalArgumentException e) {
            data.tier = SubscriptionTier.FREE_TRIAL;
        }
        // A missing key loads as 0 remaining blocks, not as the tier's allowance.
        data.blocksRemaining = tag.method_10550("BlocksRemaining").orElse(0);
        data.blocksUsedThisMonth = tag.method_10550("BlocksUsedThisMonth").orElse(0);
        data.totalBlocksUsedLifetime = tag.method_10550("TotalBlocksUsedLifetime").orElse(0);
        data.debt = tag.method_10550("Debt").orElse(0);
        data.subscriptionStartTime = tag.method_10537("SubscriptionStartTime").orElse(0L);
        data.lastLoginTime = tag.method_10537("LastLoginTime").orElse(0L);
        data.lastDailyBonusClaim = tag.method_10537("LastDailyBonusClaim").orElse(0L);
        data.hasAcceptedEula = tag.method_10577("HasAcceptedEula").orElse(false);
        data.hasCompletedTutorial = tag.method_10577("HasCompletedTutorial").orElse(false);
        data.totalCobblestoneSpent = tag.method_10550("TotalCobblestoneSpent").orElse(0);
        data.totalCoalSpent = tag.method_10550("TotalCoalSpent").orElse(0);
        data.totalIronSpent = tag.method_10550("TotalIronSpent").orElse(0);
        data.totalCopperSpent = tag.method_10550("TotalCopperSpent").orElse(0);
        data.totalGoldSpent = tag.method_10550("TotalGoldSpent").orElse(0);
        data.totalDiamondsSpent = tag.method_10550("TotalDiamondsSpent").orElse(0);
        data.totalEmeraldsSpent = tag.method_10550("TotalEmeraldsSpent").orElse(0);
        data.netherStarsSpent = tag.method_10550("NetherStarsSpent").orElse(0);
        data.consecutiveLoginDays = tag.method_10550("ConsecutiveLoginDays").orElse(0);
        data.popupsSeen = tag.method_10550("PopupsSeen").orElse(0);
        data.popupsDismissed = tag.method_10550("PopupsDismissed").orElse(0);
        data.upgradePromptsShown = tag.method_10550("UpgradePromptsShown").orElse(0);
        // The only field that defaults to true, matching the constructor's setting for new
        // players.
        data.autoRenewalEnabled = tag.method_10577("AutoRenewalEnabled").orElse(true);
        data.monthsSubscribed = tag.method_10550("MonthsSubscribed").orElse(0);
        return data;
    }
}
