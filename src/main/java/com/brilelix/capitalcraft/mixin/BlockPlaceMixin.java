/*
 * Charges the block allowance when a server player places a block item. On refusal the placement
 * returns class_1269.field_5814 and the core call is skipped. The block state charged comes from
 * the item itself, not from the placement context, and a success message is sent only when the
 * manager supplies one.
 */
package com.brilelix.capitalcraft.mixin;

import com.brilelix.capitalcraft.CapitalCraftMod;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class BlockPlaceMixin {
    
    // Charged once the placement's own checks have passed, just before the block is set
    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", 
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1747;method_7708(Lnet/minecraft/class_1750;Lnet/minecraft/class_2680;)Z"),
            cancellable = true)
    private void onBlockPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        // A null or non-class_3222 placer returns here, so such placements go ahead uncharged and
        // unblocked.
        if (!(context.method_8036() instanceof class_3222 player)) {
            return;
        }
        
        // Skip creative mode players
        if (player.method_68878()) {
            return;
        }
        
        // The double cast through Object is needed because the mixin class is not a subtype of
        // class_1747 at compile time; at runtime this is the item instance.
        class_1747 blockItem = (class_1747) (Object) this;
        class_2680 blockState = blockItem.method_7711().method_9564();
        
        SubscriptionManager manager = SubscriptionManager.getInstance();
        SubscriptionManager.BlockConsumptionResult result = 
            manager.tryConsumeBlocks(player, blockState, false);
        
        if (!result.success()) {
            // Setting a return value cancels at this injection point, so method_7708 and
            // everything after it in method_7712 is skipped.
            cir.setReturnValue(class_1269.field_5814);
            player.method_7353(class_2561.method_43470("§c[Capital Craft] §fPlacing blocks requires an active subscription! " + 
                result.message()), false);
            
            CapitalCraftMod.LOGGER.info("Blocked placement for player {} - Reason: {}", 
                player.method_5477().getString(), result.reason());
        } else if (result.message() != null) {
            player.method_7353(class_2561.method_43470("§6[Capital Craft] §f" + result.message()), false);
        }
    }
}
