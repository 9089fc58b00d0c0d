/*
 * Meters each player's block operations against a per-tier allowance and charges inventory items
 * for renewals, upgrades and debt payments. A caller asks tryConsumeBlocks before each block
 * operation. It checks terms acceptance, debt and remaining allowance in that order, may
 * auto-renew or add debt, and returns a result record that can carry an upgrade prompt. Renewals
 * and upgrades follow one pattern: count every resource, refuse unless all suffice, then remove
 * them slot by slot and record the spend. One lazily created instance holds the player map and
 * three global counters, which saveAllData and loadAllData write to and read from a single file
 * once setServer has supplied a server.
 */
package com.brilelix.capitalcraft.subscription;

import com.brilelix.capitalcraft.CapitalCraftMod;
import com.brilelix.capitalcraft.pricing.BlockPricingEngine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Main manager for Capital Craft subscription system
 * Handles all subscription logic, block consumption, and player data
 */
public class SubscriptionManager {
    /**
     * The single instance, created by the first getInstance call and returned by every later one.
     */
    private static SubscriptionManager instance;
    /**
     * Keyed by player id. Entries are created on first lookup and also added or replaced by
     * loadAllData, and this map is what saveAllData writes out.
     */
    private final Map<UUID, PlayerSubscriptionData> playerData = new ConcurrentHashMap<>();
    private final BlockPricingEngine pricingEngine = new BlockPricingEngine();
    /**
     * Stays null until setServer is called; saving and loading return early while it is null.
     */
    private MinecraftServer server;

    // Minecraft ticks per day (20 ticks per second, 24000 ticks per day)
    private static final long TICKS_PER_SECOND = 20;
    private static final long TICKS_PER_DAY = 24000;
    private static final long SECONDS_PER_DAY = TICKS_PER_DAY / TICKS_PER_SECOND; // 20 minutes

    // Global statistics
    private int totalBlocksMinedGlobally = 0;
    /**
     * These counters are held only on the instance and survive restarts through the save file.
     * totalUpgradePrompts rises once per periodic prompt, not for the percentage warnings.
     */
    private int totalUpgradePrompts = 0;
    private int totalSubscriptionsPurchased = 0;

    private SubscriptionManager() {
        // Private constructor for singleton
    }

    /**
     * Creates the instance on the first call; the private constructor leaves this as the only way
     * to obtain one.
     */
    public static SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    /**
     * Storing the server enables saving and loading, and the load runs at once. Entries read from
     * disk replace any in-memory record for the same player created before this call.
     */
    public void setServer(MinecraftServer server) {
        this.server = server;
        loadAllData();
    }

    /**
     * Get or create subscription data for a player
     */
    public PlayerSubscriptionData getPlayerData(UUID playerId) {
        // computeIfAbsent passes the id to the PlayerSubscriptionData constructor, so an unseen id
        // gets a fresh record that is kept in the map and this never returns null.
        return playerData.computeIfAbsent(playerId, PlayerSubscriptionData::new);
    }

    public PlayerSubscriptionData getPlayerData(class_3222 player) {
        // Delegates to the id-based lookup using the value from method_5667.
        return getPlayerData(player.method_5667());
    }

    /**
     * Attempt to consume blocks for a block operation
     * Returns whether the operation succeeded and any relevant messages
     */
    public BlockConsumptionResult tryConsumeBlocks(class_3222 player, class_2680 blockState, boolean isBreaking) {
        // The checks run in a fixed order: terms, then debt, then allowance. A player who is in
        // debt and has not accepted the terms is told about the terms first.
        PlayerSubscriptionData data = getPlayerData(player);

        // Check EULA
        if (!data.hasAcceptedEula()) {
            return new BlockConsumptionResult(false,
                BlockConsumptionResult.FailureReason.EULA_NOT_ACCEPTED,
                "Please accept the Capital Craft Terms of Service to continue mining!");
        }

        // Check if in debt
        if (data.isInDebt()) {
            return new BlockConsumptionResult(false,
                BlockConsumptionResult.FailureReason.IN_DEBT,
                "Your account is past due! Please pay " + data.getDebt() + " diamonds to restore mining privileges. A friendly loan shark can assist you!");
        }

        // Calculate block cost
        int blockCost = pricingEngine.calculateBlockCost(blockState, player);

        // Check if we have enough blocks
        if (data.getBlocksRemaining() < blockCost) {
            // Try auto-renewal if enabled
            if (data.isAutoRenewalEnabled()) {
                // When auto-renewal succeeds, this branch falls through to the consumption below
                // without comparing the renewed allowance with the cost again.
                AutoRenewalResult renewalResult = attemptAutoRenewal(player);
                if (!renewalResult.success()) {
                    // Auto-renewal failed, go into debt
                    int debtAmount = data.getTier().getDiamondCost();
                    // Example: a tier whose diamond cost is 0 adds 32 to the debt, and a tier
                    // costing 16 diamonds adds 16. Repeated failures keep adding through addDebt.
                    if (debtAmount == 0) debtAmount = 32; // Tiers without a diamond cost get 32 diamond debt

                    data.addDebt(debtAmount);

                    // The reason is INSUFFICIENT_ALLOWANCE rather than IN_DEBT because the debt
                    // was only just added; the debt check at the top handles later calls once
                    // isInDebt reports it.
                    return new BlockConsumptionResult(false,
                        BlockConsumptionResult.FailureReason.INSUFFICIENT_ALLOWANCE,
                        "Auto-renewal failed! You've been charged " + debtAmount + " diamonds to your account. Current debt: " + data.getDebt() + " diamonds.");
                }
            } else {
                // Without auto-renewal nothing is charged. The message names the next tier, or the
                // current tier when there is none above it.
                return new BlockConsumptionResult(false,
                    BlockConsumptionResult.FailureReason.INSUFFICIENT_ALLOWANCE,
                    "You've reached your block limit for this billing cycle! Upgrade to " +
                    upgradeTierOrCurrent(data).getDisplayName() + " for more blocks!");
            }
        }

        // Successfully consumed blocks!
        data.consumeBlocks(blockCost);
        // The global counter counts operations, not blocks: a block costing 3 lowers the player's
        // allowance by 3 but raises this by 1.
        totalBlocksMinedGlobally++;

        // Check for popup trigger
        String popupMessage = checkForPopupTrigger(data, blockCost);

        // popupMessage is null when no prompt fired. The check ran after consumption, so it saw
        // the reduced allowance.
        return new BlockConsumptionResult(true, blockCost, popupMessage);
    }

    /**
     * Attempt to auto-renew subscription using player's resources
     */
    private AutoRenewalResult attemptAutoRenewal(class_3222 player) {
        // Renewal charges the current tier's full price again. All counts are taken and compared
        // before anything is removed, so a player short of any one resource loses nothing.
        PlayerSubscriptionData data = getPlayerData(player);
        SubscriptionTier tier = data.getTier();

        // Resources required by the current tier
        int costDirt = tier.getDirtCost();
        int costWoodLogs = tier.getWoodLogCost();
        int costCobbleStone = tier.getCobblestoneCost();
        int costCoal = tier.getCoalCost();
        int costIron = tier.getIronIngotCost();
        int costCopper = tier.getCopperIngotCost();
        int costGold = tier.getGoldIngotCost();
        int costDiamonds = tier.getDiamondCost();
        int costEmeralds = tier.getEmeraldCost();
        int costNetherStars = tier.getNetherStarCost();

        // Count player's resources
        int dirtCount = countItemInInventory(player, "minecraft:dirt");
        int woodLogCount = countItemInInventory(player, "minecraft:log");
        int cobblestoneCount = countItemInInventory(player, "minecraft:cobblestone");
        int coalCount = countItemInInventory(player, "minecraft:coal");
        int ironCount = countItemInInventory(player, "minecraft:iron_ingot");
        int copperCount = countItemInInventory(player, "minecraft:copper_ingot");
        int goldCount = countItemInInventory(player, "minecraft:gold_ingot");
        int diamondCount = countItemInInventory(player, "minecraft:diamond");
        int emeraldCount = countItemInInventory(player, "minecraft:emerald");
        int netherStarCount = countItemInInventory(player, "minecraft:nether_star");

        // Check if player can afford it (every resource must meet its cost)
        boolean canAfford = dirtCount >= costDirt &&
                          woodLogCount >= costWoodLogs &&
                          cobblestoneCount >= costCobbleStone &&
                          coalCount >= costCoal &&
                          ironCount >= costIron &&
                          copperCount >= costCopper &&
                          goldCount >= costGold &&
                          diamondCount >= costDiamonds &&
                          emeraldCount >= costEmeralds &&
                          netherStarCount >= costNetherStars;

        // All ten resources must pass before any removal, so the charge is all or nothing. A cost
        // of 0 always passes because counts are never negative.
        if (!canAfford) {
            return new AutoRenewalResult(false, "Auto-renewal failed: Insufficient resources. Required: " + tier.getCostString());
        }

        // Remove all required resources
        removeItemsFromInventory(player, "minecraft:dirt", costDirt);
        removeItemsFromInventory(player, "minecraft:log", costWoodLogs);
        removeItemsFromInventory(player, "minecraft:cobblestone", costCobbleStone);
        removeItemsFromInventory(player, "minecraft:coal", costCoal);
        removeItemsFromInventory(player, "minecraft:iron_ingot", costIron);
        removeItemsFromInventory(player, "minecraft:copper_ingot", costCopper);
        removeItemsFromInventory(player, "minecraft:gold_ingot", costGold);
        removeItemsFromInventory(player, "minecraft:diamond", costDiamonds);
        removeItemsFromInventory(player, "minecraft:emerald", costEmeralds);
        removeItemsFromInventory(player, "minecraft:nether_star", costNetherStars);

        // Reset blocks for new cycle
        data.resetMonthlyUsage();
        data.incrementMonthsSubscribed();

        // Track all resources spent
        data.addCobblestoneSpent(costCobbleStone);
        data.addCoalSpent(costCoal);
        data.addIronSpent(costIron);
        data.addCopperSpent(costCopper);
        data.addGoldSpent(costGold);
        data.addDiamondsSpent(costDiamonds);
        data.addEmeraldsSpent(costEmeralds);
        data.addNetherStarsSpent(costNetherStars);

        // Renewals and upgrades both raise this counter.
        totalSubscriptionsPurchased++;

        return new AutoRenewalResult(true, "Your subscription has been auto-renewed! Thank you for your continued support of Capital Craft!");
    }

    /**
     * Upgrade player's subscription tier
     */
    public UpgradeResult upgradeSubscription(class_3222 player, SubscriptionTier newTier) {
        PlayerSubscriptionData data = getPlayerData(player);

        // Tiers are ranked by enum declaration order, so the target must be declared after the
        // current tier. The same tier or a lower one is refused without any charge.
        if (newTier.ordinal() <= data.getTier().ordinal()) {
            return new UpgradeResult(false, "You can only upgrade to a higher tier!");
        }

        // Resources required by the new tier
        int costDirt = newTier.getDirtCost();
        int costWoodLogs = newTier.getWoodLogCost();
        int costCobbleStone = newTier.getCobblestoneCost();
        int costCoal = newTier.getCoalCost();
        int costIron = newTier.getIronIngotCost();
        int costCopper = newTier.getCopperIngotCost();
        int costGold = newTier.getGoldIngotCost();
        int costDiamonds = newTier.getDiamondCost();
        int costEmeralds = newTier.getEmeraldCost();
        int costNetherStars = newTier.getNetherStarCost();

        // Count player's resources
        int dirtCount = countItemInInventory(player, "minecraft:dirt");
        int woodLogCount = countItemInInventory(player, "minecraft:log");
        int cobblestoneCount = countItemInInventory(player, "minecraft:cobblestone");
        int coalCount = countItemInInventory(player, "minecraft:coal");
        int ironCount = countItemInInventory(player, "minecraft:iron_ingot");
        int copperCount = countItemInInventory(player, "minecraft:copper_ingot");
        int goldCount = countItemInInventory(player, "minecraft:gold_ingot");
        int diamondCount = countItemInInventory(player, "minecraft:diamond");
        int emeraldCount = countItemInInventory(player, "minecraft:emerald");
        int netherStarCount = countItemInInventory(player, "minecraft:nether_star");

        // Check if player can afford it (every resource must meet its cost)
        boolean canAfford = dirtCount >= costDirt &&
                          woodLogCount >= costWoodLogs &&
                          cobblestoneCount >= costCobbleStone &&
                          coalCount >= costCoal &&
                          ironCount >= costIron &&
                          copperCount >= costCopper &&
                          goldCount >= costGold &&
                          diamondCount >= costDiamonds &&
                          emeraldCount >= costEmeralds &&
                          netherStarCount >= costNetherStars;

        // As with renewal, the full price of the new tier is taken, with no credit for the current
        // tier, and only after every resource count suffices.
        if (!canAfford) {
            return new UpgradeResult(false, "Insufficient resources! Required: " + newTier.getCostString());
        }

        // Remove all required resources
        removeItemsFromInventory(player, "minecraft:dirt", costDirt);
        removeItemsFromInventory(player, "minecraft:log", costWoodLogs);
        removeItemsFromInventory(player, "minecraft:cobblestone", costCobbleStone);
        removeItemsFromInventory(player, "minecraft:coal", costCoal);
        removeItemsFromInventory(player, "minecraft:iron_ingot", costIron);
        removeItemsFromInventory(player, "minecraft:copper_ingot", costCopper);
        removeItemsFromInventory(player, "minecraft:gold_ingot", costGold);
        removeItemsFromInventory(player, "minecraft:diamond", costDiamonds);
        removeItemsFromInventory(player, "minecraft:emerald", costEmeralds);
        removeItemsFromInventory(player, "minecraft:nether_star", costNetherStars);

        // Apply new tier
        data.setTier(newTier);

        // Track all resources spent
        data.addCobblestoneSpent(costCobbleStone);
        data.addCoalSpent(costCoal);
        data.addIronSpent(costIron);
        data.addCopperSpent(costCopper);
        data.addGoldSpent(costGold);
        data.addDiamondsSpent(costDiamonds);
        data.addEmeraldsSpent(costEmeralds);
        data.addNetherStarsSpent(costNetherStars);

        // This method changes the tier without resetting usage, unlike renewal, which calls
        // resetMonthlyUsage.
        totalSubscriptionsPurchased++;

        return new UpgradeResult(true, "Welcome to " + newTier.getDisplayName() + "! " +
                                       newTier.getMarketingSlogan());
    }

    /**
     * Check if a popup should be triggered based on usage
     */
    private String checkForPopupTrigger(PlayerSubscriptionData data, int blocksUsed) {
        // popupsSeen counts every successful block operation, not prompts shown. The periodic
        // prompt fires on each operation whose count is a multiple of the tier's divisor; with a
        // divisor of 10 that is the 10th, 20th, 30th and so on.
        data.incrementPopupsSeen();
        int frequency = data.getTier().getPopupFrequencyDivisor();

        // A periodic prompt takes precedence, so the percentage warnings below are reached only on
        // the other operations.
        if (data.getPopupsSeen() % frequency == 0) {
            totalUpgradePrompts++;
            data.incrementUpgradePromptsShown();
            return getRandomPopupMessage(data);
        }

        // Check percentage-based triggers
        int blocksRemaining = data.getBlocksRemaining();
        int totalAllowance = data.getTier().getMonthlyBlockAllowance();
        // Used share of the tier's full allowance. Example: an allowance of 1000 with 150 left
        // gives (1000 - 150) / 1000 * 100 = 85.0. If daily bonuses raise the remainder above the
        // allowance, the result is negative and no warning fires.
        double percentUsed = ((double)(totalAllowance - blocksRemaining) / totalAllowance) * 100;

        // Each band is one percent wide, so the warning repeats for every operation inside it.
        // With an allowance of 1000, remainders from 150 down to 141 give 85.0 to 85.9 and each
        // one triggers; 140 gives 86.0 and does not.
        if (percentUsed >= 85 && percentUsed < 86) {
            return "You've used 85% of your allowance this cycle! Upgrade now for uninterrupted mining!";
        } else if (percentUsed >= 95 && percentUsed < 96) {
            return "CRITICAL: Only 5% of your allowance remains! Don't let your creativity be limited!";
        }

        return null;
    }

    /**
     * Get a random popup message
     */
    private String getRandomPopupMessage(PlayerSubscriptionData data) {
        // Ten candidates. The last is built from the player's data at call time, and the upgrade
        // line names the next tier, or the current tier when it is the highest.
        List<String> messages = Arrays.asList(
            "Other players in your region mine 43% more efficiently. View premium tips?",
            "You've been mining for a while! Rate your experience?",
            "Upgrade to " + upgradeTierOrCurrent(data).getDisplayName() + " and save 0%!",
            "Did you know? Premium members report 200% more satisfaction!*\n(*Source: We made it up)",
            "Your mining speed seems slow. Have you considered upgrading?",
            "Unlock the full Minecraft experience with Capital Craft Premium!",
            "Special offer: Upgrade in the next 5 minutes for no additional discount!",
            "Your friends are upgrading! Don't be left behind!",
            "Achievement unlocked: Loyal Customer! Celebrate by upgrading?",
            data.getLifetimeValueMessage()
        );

        // Picks uniformly from the list, using a new Random on each call.
        return messages.get(new Random().nextInt(messages.size()));
    }

    /**
     * The tier to upgrade to, or the current one when there is no higher tier
     */
    private static SubscriptionTier upgradeTierOrCurrent(PlayerSubscriptionData data) {
        // getUpgradeTier returns null for a tier with nothing above it. Falling back to the
        // current tier keeps callers from reading a display name from null.
        SubscriptionTier upgrade = data.getTier().getUpgradeTier();
        return upgrade != null ? upgrade : data.getTier();
    }

    /**
     * Pay off diamond debt
     */
    public DebtPaymentResult payDebt(class_3222 player, int diamondAmount) {
        PlayerSubscriptionData data = getPlayerData(player);

        if (!data.isInDebt()) {
            return new DebtPaymentResult(false, "You have no outstanding debt! Consider upgrading instead!");
        }

        int diamondCount = countItemInInventory(player, "minecraft:diamond");
        // The payment is the smallest of the requested amount, the diamonds held and the debt.
        // Example: a debt of 32, with 10 diamonds held and 50 requested, gives 10 and leaves 22
        // owed; more than the debt is never taken.
        int actualPayment = Math.min(diamondAmount, Math.min(diamondCount, data.getDebt()));

        // Reached when the player holds no diamonds, and also when the requested amount is zero or
        // negative.
        if (actualPayment <= 0) {
            return new DebtPaymentResult(false, "You don't have any diamonds to pay with!");
        }

        // The count above caps the payment at the diamonds held, so this removal can take the full
        // payment before the debt is lowered.
        removeItemsFromInventory(player, "minecraft:diamond", actualPayment);
        data.setDebt(data.getDebt() - actualPayment);
        data.addDiamondsSpent(actualPayment);

        if (data.isInDebt()) {
            return new DebtPaymentResult(true, "Payment received! Remaining debt: " + data.getDebt() + " diamonds. Keep mining... oh wait.");
        } else {
            return new DebtPaymentResult(true, "Congratulations! Your debt has been paid in full. You may now resume mining!");
        }
    }

    /**
     * Claim daily bonus blocks (once per in-game day)
     */
    public DailyBonusResult claimDailyBonus(class_3222 player) {
        PlayerSubscriptionData data = getPlayerData(player);

        // Claims are keyed by day index, not by elapsed time, so one claim just before a day
        // boundary and another just after count as two days.
        long currentDayIndex = getCurrentMinecraftDayIndex(player);
        long lastClaimDayIndex = data.getLastDailyBonusClaim();

        // Check if already claimed today (same day index)
        if (lastClaimDayIndex == currentDayIndex) {
            // Example: a time of 30000 is 6000 ticks into day 1. That leaves 18000 ticks, or 900
            // seconds, shown as 15m 0s.
            long ticksIntoDay = getTicksIntoCurrentDay(player);
            long ticksUntilNextDay = TICKS_PER_DAY - ticksIntoDay;
            long secondsUntilNextDay = Math.max(0, ticksUntilNextDay / TICKS_PER_SECOND);
            long minutes = secondsUntilNextDay / 60;
            long seconds = secondsUntilNextDay % 60;
            // Under one minute, only seconds are shown, for example 45s.
            String timeMsg = minutes > 0 ? minutes + "m " + seconds + "s" : seconds + "s";

            return new DailyBonusResult(false, 0, "Daily bonus already claimed! Come back in " + timeMsg + " (next in-game day).");
        }

        // Consecutive day: claimed on the day immediately after the last claim
        if (lastClaimDayIndex >= 0 && currentDayIndex - lastClaimDayIndex == 1) {
            // The streak continues only when the stored index is not negative and the current
            // index is exactly one past it. A gap of two or more days, or a current index below
            // the stored one, resets the streak to 1.
            data.setConsecutiveLoginDays(data.getConsecutiveLoginDays() + 1);
        } else {
            data.setConsecutiveLoginDays(1);
        }

        // Award blocks based on streak (base 5 + 1 per consecutive day)
        int bonusBlocks = 5 + (data.getConsecutiveLoginDays() - 1);
        // The bonus grows by one per streak day: day 1 gives 5 and day 3 gives 7. The sum is
        // computed as a long and clamped to Integer.MAX_VALUE so a large remainder cannot wrap to
        // a negative value.
        data.setBlocksRemaining((int) Math.min(Integer.MAX_VALUE, (long) data.getBlocksRemaining() + bonusBlocks));
        // Storing this index sends a second claim on the same day to the early return above.
        data.setLastDailyBonusClaim(currentDayIndex);

        return new DailyBonusResult(true, bonusBlocks,
            "Daily bonus claimed! +" + bonusBlocks + " blocks! (Day " + data.getConsecutiveLoginDays() + " streak!)");
    }

    /**
     * Get current Minecraft day index (increments every 24000 ticks at 6 AM)
     */
    private long getCurrentMinecraftDayIndex(class_3222 player) {
        // Integer division truncates toward zero, so each multiple of 24000 starts a new index;
        // for example, 47999 is day 1 and 48000 is day 2.
        long dayTime = player.method_51469().method_8510();
        return dayTime / TICKS_PER_DAY;
    }

    /**
     * Get how many ticks into the current Minecraft day we are
     */
    private long getTicksIntoCurrentDay(class_3222 player) {
        long dayTime = player.method_51469().method_8510();
        long ticksIntoDay = dayTime % TICKS_PER_DAY;
        // Java's % keeps the sign of the dividend, so a negative time is shifted into the range 0
        // to 23999. For example, -100 yields -100 and is returned as 23900.
        return ticksIntoDay < 0 ? ticksIntoDay + TICKS_PER_DAY : ticksIntoDay;
    }

    /**
     * Count an item in player's inventory
     */
    private int countItemInInventory(class_3222 player, String itemId) {
        // Scans every slot method_5439 reports and sums the sizes of matching stacks, so items
        // split over several stacks add up.
        class_1661 inventory = player.method_31548();
        int count = 0;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isItem(stack, itemId)) {
                count += stack.method_7947();
            }
        }

        return count;
    }

    /**
     * Remove an item from player's inventory
     */
    private void removeItemsFromInventory(class_3222 player, String itemId, int count) {
        class_1661 inventory = player.method_31548();
        int remaining = count;

        // Takes from matching stacks in slot order and stops once the count is met. If fewer items
        // are held than requested, whatever matched is removed and the shortfall is not reported,
        // which is why callers count first.
        for (int i = 0; i < inventory.method_5439() && remaining > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isItem(stack, itemId)) {
                // Example: removing 20 from stacks of 16 and 64 takes all 16 from the first and 4
                // from the second.
                int toRemove = Math.min(remaining, stack.method_7947());
                stack.method_7934(toRemove);
                remaining -= toRemove;
            }
        }
    }

    /**
     * Whether a stack holds the item or a kind of it (oak_log for log), not what is made of it
     * (diamond_pickaxe, coal_block)
     */
    private static boolean isItem(class_1799 stack, String itemId) {
        // Matches the item's string form exactly, or by an underscore plus the bare name as a
        // suffix. For log, minecraft:stripped_oak_log also matches; for coal, minecraft:charcoal
        // does not, because the suffix requires the underscore.
        String id = stack.method_7909().toString();
        return id.equals(itemId) || id.endsWith("_" + itemId.replace("minecraft:", ""));
    }

    /**
     * Save all player data to disk
     */
    public void saveAllData() {
        // Without a server there is no save directory, so nothing is written.
        if (server == null) return;

        // Save and load both resolve this same file name under the directory method_27050 returns
        // for class_5218.field_24188, so the two names must stay in step.
        Path saveDir = server.method_27050(class_5218.field_24188);
        Path saveFile = saveDir.resolve("capitalcraft_data.dat");

        class_2487 rootTag = new class_2487();
        class_2499 playerList = new class_2499();

        // Every record in the map is written, including records created only by lookups.
        for (PlayerSubscriptionData data : playerData.values()) {
            playerList.add(data.toNbt());
        }

        // These key names are the ones loadAllData reads back.
        rootTag.method_10566("Players", playerList);
        rootTag.method_10569("TotalBlocksMinedGlobally", totalBlocksMinedGlobally);
        rootTag.method_10569("TotalUpgradePrompts", totalUpgradePrompts);
        rootTag.method_10569("TotalSubscriptionsPurchased", totalSubscriptionsPurchased);

        try {
            // A failed write is logged and not rethrown, so the in-memory data stays intact and a
            // later save can try again.
            class_2507.method_10630(rootTag, saveFile);
            CapitalCraftMod.LOGGER.info("Saved Capital Craft data for {} players", playerData.size());
        } catch (IOException e) {
            CapitalCraftMod.LOGGER.error("Failed to save Capital Craft data", e);
        }
    }

    /**
     * Load all player data from disk
     */
    public void loadAllData() {
        // Without a server there is no save directory to read from.
        if (server == null) return;

        Path saveDir = server.method_27050(class_5218.field_24188);
        Path saveFile = saveDir.resolve("capitalcraft_data.dat");

        // A missing file is the first-run case and leaves the map and counters unchanged.
        if (!Files.exists(saveFile)) {
            CapitalCraftMod.LOGGER.info("No existing Capital Craft data found, starting fresh!");
            return;
        }

        try {
            class_2487 rootTag = class_2507.method_10633(saveFile);
            // A null read also returns without touching the map or the counters.
            if (rootTag == null) return;

            Optional<class_2499> playerList = rootTag.method_10554("Players");
            // Loaded entries are put into the existing map, replacing any record with the same
            // player id and keeping all others; the map is not cleared first.
            for (int i = 0; i < playerList.get().size(); i++) {
                // Entries that method_10602 yields as empty are skipped rather than failing the
                // whole load.
                class_2487 playerTag = playerList.get().method_10602(i).orElse(null);
                if (playerTag != null) {
                    PlayerSubscriptionData data = PlayerSubscriptionData.fromNbt(playerTag);
                    playerData.put(data.getPlayerId(), data);
                }
            }

            // Each counter falls back to 0 when its key is absent.
            totalBlocksMinedGlobally = rootTag.method_10550("TotalBlocksMinedGlobally").orElse(0);
            totalUpgradePrompts = rootTag.method_10550("TotalUpgradePrompts").orElse(0);
            totalSubscriptionsPurchased = rootTag.method_10550("TotalSubscriptionsPurchased").orElse(0);

            CapitalCraftMod.LOGGER.info("Loaded Capital Craft data for {} players", playerData.size());

        } catch (IOException e) {
            // Only IOException is caught. It is logged, and whatever was loaded before the failure
            // stays in the map.
            CapitalCraftMod.LOGGER.error("Failed to load Capital Craft data", e);
        }
    }

    // Result records for various operations

    public record BlockConsumptionResult(boolean success, int blocksConsumed, String message,
            BlockConsumptionResult.FailureReason reason) {
        /**
         * Success form: the failure reason is left null.
         */
        public BlockConsumptionResult(boolean success, int blocksConsumed, String message) {
            this(success, blocksConsumed, message, null);
        }

        /**
         * Failure form: reports 0 blocks consumed and takes the reason before the message, the
         * reverse of the canonical component order.
         */
        public BlockConsumptionResult(boolean success, FailureReason reason, String message) {
            this(success, 0, message, reason);
        }

        /**
         * Reasons a block operation can be refused; a successful result carries none.
         */
        public enum FailureReason {
            EULA_NOT_ACCEPTED,
            IN_DEBT,
            INSUFFICIENT_ALLOWANCE,
            SURGE_PRICING_DECLINED
        }
    }

    /**
     * Each record pairs a success flag with a player-facing message; DailyBonusResult also reports
     * the blocks awarded, which is 0 on refusal.
     */
    public record AutoRenewalResult(boolean success, String message) {}
    public record UpgradeResult(boolean success, String message) {}
    public record DebtPaymentResult(boolean success, String message) {}
    public record DailyBonusResult(boolean success, int blocksAwarded, String message) {}
}
