/*
 * Hooks the start of each server-player tick to push subscription notices and satirical messages
 * on fixed tick intervals, several of them gated by a random chance. Subscription data is looked
 * up from SubscriptionManager once per qualifying tick and shared by every check below it. The
 * only writes are the popup counter and whatever LoanSharkSpawner does. Because the first check
 * returns unless the counter is a multiple of 100, each later interval must also be a multiple of
 * 100 to ever fire.
 */
package com.brilelix.capitalcraft.mixin;

import com.brilelix.capitalcraft.SatiricalMessages;
import com.brilelix.capitalcraft.entity.LoanSharkSpawner;
import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    
    @Inject(method = "method_14226()V", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        
        // Only run every 100 ticks (5 seconds) to avoid spam
        if (player.field_6012 % 100 != 0) {
            return;
        }
        
        SubscriptionManager manager = SubscriptionManager.getInstance();
        PlayerSubscriptionData data = manager.getPlayerData(player);
        
        // Check if player has EULA accepted - if not, show reminder
        if (!data.hasAcceptedEula() && player.field_6012 == 100) {
            player.method_7353(class_2561.method_43470("§c§l[IMPORTANT] §fWelcome to Capital Craft!"), false);
            player.method_7353(class_2561.method_43470("§eBefore you can mine or place blocks, you must accept our Terms of Service."), false);
            player.method_7353(class_2561.method_43470("§7Use §f/capitalcraft eula §7to read and accept the EULA."), false);
            player.method_7353(class_2561.method_43470("§8(This is a parody mod satirizing exploitative subscription models)"), false);
        }
        
        // Check daily bonus availability (show every 60 seconds)
        if (player.field_6012 % 1200 == 0) {
            // World time divided by 24000 gives a day index, e.g. 50000 / 24000 = 2; the notice
            // shows whenever the stored claim differs from it.
            long currentDayIndex = player.method_51469().method_8510() / 24000;
            long lastClaim = data.getLastDailyBonusClaim();
            
            if (currentDayIndex != lastClaim) {
                player.method_7353(class_2561.method_43470("§a[Capital Craft] §fYour daily login bonus is ready! Use §e/capitalcraft daily§f to claim your FREE blocks!"), false);
            }
        }
        
        // Show debt warning
        if (player.field_6012 % 600 == 0 && data.isInDebt()) {
            player.method_7353(class_2561.method_43470("§e[Account Notice] Your account has an outstanding balance of " + 
                data.getDebt() + " diamonds. Please resolve to restore full access."), false);
            player.method_7353(class_2561.method_43470("§7A Financial Services representative is available to assist you."), true);
        }
        
        // Random engagement prompts (every 2 minutes, 30% chance)
        if (player.field_6012 % 2400 == 0 && Math.random() < 0.30) {
            showRandomEngagementPrompt(player, data);
        }
        
        // Check if debt is high enough to spawn loan shark (every 60 seconds)
        if (player.field_6012 % 1200 == 0 && data.isInDebt()) {
            // Called at most once per 1200 ticks and only while the player is in debt; any debt
            // threshold is left to the spawner.
            LoanSharkSpawner.checkAndSpawnLoanShark(player);
        }
        
        // Fake server announcements (every 3 minutes, 20% chance)
        if (player.field_6012 % 3600 == 0 && Math.random() < 0.20) {
            player.method_7353(class_2561.method_43470("§8[System] " + SatiricalMessages.getFakeServerMessage()), false);
        }
        
        // Helpful but useless tips (every 4 minutes, 25% chance)
        if (player.field_6012 % 4800 == 0 && Math.random() < 0.25) {
            player.method_7353(class_2561.method_43470("§e" + SatiricalMessages.getUselessTip()), false);
        }
        
        // Fake achievements (every 5 minutes, 15% chance) - purely for satirical effect
        if (data.getTotalBlocksUsedLifetime() > 0 && player.field_6012 % 6000 == 0 && Math.random() < 0.15) {
            player.method_7353(class_2561.method_43470("§a" + SatiricalMessages.getFakeAchievement()), false);
        }
    }
    
    /**
     * Picks one of eight fixed prompts at random and counts it as a popup seen; the counter rises
     * only when a prompt is actually shown.
     */
    private void showRandomEngagementPrompt(class_3222 player, PlayerSubscriptionData data) {
        String[] prompts = {
            "Enjoying Capital Craft? We'd love to hear your feedback!",
            "Refer a friend and you'll both earn bonus blocks!",
            "New! Check out our Season Pass for exclusive rewards.",
            "Pro tip: Premium members unlock additional features!",
            "Your engagement helps us improve the experience for everyone.",
            "Have you explored all your account benefits today?",
            "Upgrade your experience - see what's available for your tier!",
            "Thanks for being part of the Capital Craft community!"
        };
        
        // Math.random() is below 1, so the scaled value truncates to an index from 0 to 7 and
        // never reaches prompts.length.
        String prompt = prompts[(int) (Math.random() * prompts.length)];
        player.method_7353(class_2561.method_43470("§d[Capital Craft] §f" + prompt), false);
        data.incrementPopupsSeen();
    }
}
