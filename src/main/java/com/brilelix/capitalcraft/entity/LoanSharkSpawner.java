/*
 * Decides when to place a named villager near an indebted player, and places it.
 * checkAndSpawnLoanShark gates each spawn by debt, by a per-player cooldown measured in world time
 * and by a chance that grows with the debt. spawnRepresentativeNear then asks findValidSpawnPos
 * for a random standing spot, builds and adds the villager and messages the player. The cooldown
 * map and Random are static and shared across all players. onDebtPayment is separate and sends
 * payment feedback built by FinancialServicesNPC.
 */
package com.brilelix.capitalcraft.entity;

import com.brilelix.capitalcraft.CapitalCraftMod;
import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3852;
import net.minecraft.class_7923;

public class LoanSharkSpawner {
    private static final Random RANDOM = new Random();
    /**
     * World time of each player's last spawn attempt that passed the chance roll, kept only in
     * memory.
     */
    private static final Map<UUID, Long> lastSpawnTime = new HashMap<>();
    private static final long SPAWN_COOLDOWN = 6000; // 5 minutes in ticks
    
    private static final String[] APPROACH_MESSAGES = {
        "A Capital Craft representative would like to speak with you.",
        "Your account status has triggered a courtesy visit.",
        "A Financial Services advisor is available nearby.",
        "We've dispatched a specialist to assist with your account.",
        "A member of our support team is here to help."
    };
    
    public static void checkAndSpawnLoanShark(class_3222 player) {
        SubscriptionManager manager = SubscriptionManager.getInstance();
        PlayerSubscriptionData data = manager.getPlayerData(player);
        
        // Only spawn if player is in debt
        if (!data.isInDebt()) {
            return;
        }
        
        UUID playerId = player.method_5667();
        long currentTime = player.method_51469().method_8510();
        // With no entry the default of 0 is used, so a player's first spawn still waits until
        // world time reaches SPAWN_COOLDOWN.
        long lastSpawn = lastSpawnTime.getOrDefault(playerId, 0L);
        
        // Check cooldown
        if (currentTime - lastSpawn < SPAWN_COOLDOWN) {
            return;
        }
        
        // Chance based on debt amount (higher debt = more likely, capped at 30%)
        double spawnChance = Math.min(0.3, data.getDebt() / 1000.0);
        // Returns unless the roll is at or below the chance, so spawns happen with roughly
        // spawnChance probability.
        if (RANDOM.nextDouble() > spawnChance) {
            return;
        }
        
        spawnRepresentativeNear(player);
        // Recorded after the call whether or not a villager was placed, so a failed position
        // search also starts the cooldown.
        lastSpawnTime.put(playerId, currentTime);
    }
    
    private static void spawnRepresentativeNear(class_3222 player) {
        class_3218 level = player.method_51469();
        class_2338 playerPos = player.method_24515();
        
        // Find a valid spawn position at least 5 blocks away
        class_2338 spawnPos = findValidSpawnPos(level, playerPos);
        // All ten random attempts can fail, in which case nothing is spawned or announced.
        if (spawnPos == null) {
            return;
        }
        
        // Create a regular villager
        class_1646 representative = class_1299.field_6077.method_5883(level, class_3730.field_16462);
        if (representative == null) {
            return;
        }
        // Adding 0.5 to x and z puts the villager in the middle of the found block rather than on
        // its corner.
        representative.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);
        representative.method_5665(class_2561.method_43470("§6Financial Advisor"));
        representative.method_5880(true);
        representative.method_5971();
        
        // Assign the villager profession
        representative.method_7195(representative.method_7231()
            .method_16921(class_7923.field_41195.method_46747(class_3852.field_17060)));
        
        // The villager is added to the level only after its name and profession are set.
        level.method_8649(representative);
        
        // Notify player
        String message = APPROACH_MESSAGES[RANDOM.nextInt(APPROACH_MESSAGES.length)];
        player.method_7353(class_2561.method_43470("§7[Capital Craft] " + message), false);
        // The balance is read again here, and nothing between the gate in checkAndSpawnLoanShark
        // and this point changes it.
        player.method_7353(class_2561.method_43470("§e[Account Notice] Your balance of " + 
            SubscriptionManager.getInstance().getPlayerData(player).getDebt() + 
            " diamonds requires attention."), true);
        
        CapitalCraftMod.LOGGER.info("Financial Services Rep spawned near player {} with balance of {} diamonds",
            player.method_5477().getString(),
            SubscriptionManager.getInstance().getPlayerData(player).getDebt());
    }
    
    private static class_2338 findValidSpawnPos(class_3218 level, class_2338 center) {
        // Ten attempts in total, and offsets rejected as too close count against them.
        for (int attempt = 0; attempt < 10; attempt++) {
            int offsetX = RANDOM.nextInt(20) - 10; // -10 to +9
            int offsetZ = RANDOM.nextInt(20) - 10;
            
            // Ensure at least 5 blocks away
            if (Math.abs(offsetX) < 5 && Math.abs(offsetZ) < 5) {
                continue;
            }
            
            class_2338 testPos = center.method_10069(offsetX, 0, offsetZ);
            
            // Find ground level
            for (int y = center.method_10264() + 5; y > center.method_10264() - 10; y--) {
                class_2338 groundPos = new class_2338(testPos.method_10263(), y, testPos.method_10260());
                // A spot needs the block beneath it to pass method_51367, and both the spot and
                // the block above it to pass method_26215.
                if (level.method_8320(groundPos.method_10074()).method_51367() &&
                    level.method_8320(groundPos).method_26215() &&
                    level.method_8320(groundPos.method_10084()).method_26215()) {
                    return groundPos;
                }
            }
        }
        return null;
    }
    
    /**
     * Called when a player makes a debt payment.
     */
    public static void onDebtPayment(class_3222 player, int amountPaid, int remainingDebt) {
        String message = FinancialServicesNPC.getPaymentConfirmation(amountPaid, remainingDebt);
        player.method_7353(class_2561.method_43470(message), false);
        
        // Zero or less counts as cleared, matching getPaymentConfirmation, which has already sent
        // its own clear message.
        if (remainingDebt <= 0) {
            player.method_7353(class_2561.method_43470(
                "§a[Capital Craft] Your account is now in good standing! Mining access restored."), false);
            player.method_7353(class_2561.method_43470(
                "§7Thank you for resolving your balance."), false);
        }
    }
}
