/*
 * Intercepts class_1646's method_5992 before its body runs. When a class_3222 player uses an
 * entity whose name is FinancialServicesNPC.NPC_NAME with the §6 prefix, it shows the loan offer
 * and returns class_1269.field_5812 in place of the normal result.
 */
package com.brilelix.capitalcraft.mixin;

import com.brilelix.capitalcraft.entity.FinancialServicesNPC;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public abstract class VillagerInteractMixin {
    
    /**
     * HEAD with cancellable = true lets setReturnValue end the call before any of method_5992's
     * own code runs.
     */
    @Inject(method = "method_5992(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;", 
            at = @At("HEAD"), cancellable = true)
    private void onVillagerInteract(class_1657 playerEntity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Any other class_1657 falls through to the unchanged method.
        if (!(playerEntity instanceof class_3222 player)) {
            return;
        }
        
        // Only the Financial Advisor spawned by LoanSharkSpawner
        class_2561 name = ((class_1646) (Object) this).method_5797();
        // A null name, or any other text, leaves the call untouched. This includes NPC_NAME
        // without the §6 prefix.
        if (name == null || !name.getString().equals("§6" + FinancialServicesNPC.NPC_NAME)) {
            return;
        }
        
        FinancialServicesNPC.showLoanOffer(player);
        cir.setReturnValue(class_1269.field_5812);
    }
}
