/*
 * Charges a player's block allowance before the injected break method runs, and cancels the break
 * with a false result when SubscriptionManager refuses the charge. The shadowed player supplies
 * the world the block state is read from, receives the chat and action-bar messages, and is the
 * key for looking up subscription data after the charge. Breaks of air and breaks by creative-mode
 * players never reach the manager.
 */
package com.brilelix.capitalcraft.mixin;

import com.brilelix.capitalcraft.CapitalCraftMod;
import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class BlockBreakMixin {
    
    @Shadow
    protected class_3222 field_14008;
    
    /**
     * Runs at the head, so a refusal returns false before any of the original method's code
     * executes; returning without touching cir lets the original run normally.
     */
    @Inject(method = "method_14266(Lnet/minecraft/class_2338;)Z", at = @At("HEAD"), cancellable = true)
    private void onBlockBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (field_14008 == null) {
            return;
        }
        
        // The state is read before the break, while the block is still in the world, and it is
        // this state that gets passed for charging.
        class_2680 blockState = field_14008.method_51469().method_8320(pos);
        
        // Skip for air blocks
        if (blockState.method_26215()) {
            return;
        }
        
        // Skip creative mode players
        if (field_14008.method_68878()) {
            return;
        }
        
        SubscriptionManager manager = SubscriptionManager.getInstance();
        // The third argument is true here and false in BlockPlaceMixin; that flag is the only
        // difference between the two calls.
        SubscriptionManager.BlockConsumptionResult result = 
            manager.tryConsumeBlocks(field_14008, blockState, true);
        
        if (!result.success()) {
            cir.setReturnValue(false);
            field_14008.method_7353(class_2561.method_43470("§c[Capital Craft] §f" + result.message()), false);
            field_14008.method_7353(class_2561.method_43470("§e" + result.message()), true); // Action bar
            
            CapitalCraftMod.LOGGER.info("Blocked mining for player {} - Reason: {}", 
                field_14008.method_5477().getString(), result.reason());
            return;
        }
        
        if (result.message() != null) {
            field_14008.method_7353(class_2561.method_43470("§6[Capital Craft] §f" + result.message()), false);
        }
        
        // Show remaining blocks every 50 blocks
        PlayerSubscriptionData data = manager.getPlayerData(field_14008);
        // Data is fetched after tryConsumeBlocks, so the count shown is whatever that call left;
        // e.g. 100 remaining shows "100/" plus the tier allowance, while 0 or 37 shows nothing.
        if (data.getBlocksRemaining() % 50 == 0 && data.getBlocksRemaining() > 0) {
            field_14008.method_7353(class_2561.method_43470("§7[Capital Craft] §fBlocks remaining: " + 
                data.getBlocksRemaining() + "/" + data.getTier().getMonthlyBlockAllowance()), true);
        }
    }
}
