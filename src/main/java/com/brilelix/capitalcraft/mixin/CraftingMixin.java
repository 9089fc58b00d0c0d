/*
 * Gives free-trial players who are not in creative mode a chance of being refused a crafting
 * screen, by returning false from the injected check on class_1714. The refusal is rolled at most
 * once per screen instance and stored in an added field, so later checks on the same screen repeat
 * the same outcome instead of re-rolling. Other tiers and creative-mode players pass through
 * untouched.
 */
package com.brilelix.capitalcraft.mixin;

import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;
import com.brilelix.capitalcraft.subscription.SubscriptionTier;

import net.minecraft.class_1657;
import net.minecraft.class_1714;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1714.class)
public abstract class CraftingMixin {
    
    @Shadow
    @Final
    private class_3914 field_7799;
    
    @Shadow
    @Final
    private class_1657 field_7797;
    
    // Whether this open screen was refused: canUse is asked again every tick while it is open
    @Unique
    private Boolean capitalcraft$refused;
    
    /**
     * A null field means no roll has happened yet; tiers other than FREE_TRIAL leave it null,
     * because the roll only happens inside that branch.
     */
    @Inject(method = "method_7597(Lnet/minecraft/class_1657;)Z", 
            at = @At("HEAD"), cancellable = true)
    private void onCraftingCheck(class_1657 playerEntity, CallbackInfoReturnable<Boolean> cir) {
        if (!(playerEntity instanceof class_3222 player)) {
            return;
        }
        
        // Skip creative mode players
        if (player.method_68878()) {
            return;
        }
        
        SubscriptionManager manager = SubscriptionManager.getInstance();
        PlayerSubscriptionData data = manager.getPlayerData(player);
        
        if (data.getTier() == SubscriptionTier.FREE_TRIAL) {
            // Free trial players have limited crafting (20% chance it fails)
            if (capitalcraft$refused == null) {
                // Math.random() is in [0, 1), so values below 0.2 give true about one time in
                // five; the boxed result then fills the field for the screen's lifetime.
                capitalcraft$refused = Math.random() < 0.2; // rolled once per opened screen
            }
            if (capitalcraft$refused) {
                // While a screen is refused, each call sets false and sends both messages again.
                cir.setReturnValue(false);
                player.method_7353(class_2561.method_43470("§c[Capital Craft] §fCrafting Plus required! Upgrade to Basic Plan for unlimited crafting table access!"), false);
                player.method_7353(class_2561.method_43470("§eThis is a feature, not a bug! Your creativity has limits."), true);
            }
        }
    }
}
