/*
 * Registers the /capitalcraft command tree with Brigadier and turns each subcommand into chat
 * output for the caller. Handlers that read or change account state fetch the caller's
 * PlayerSubscriptionData from the SubscriptionManager singleton, then either print its fields or
 * hand the change to a manager method and echo the result's message. Informational subcommands
 * (eula, decline, tiers, pricing, help, cancelsubscription) print fixed text and work for any
 * command source. Player-bound handlers return 1 on success and 0 with an error line otherwise,
 * following Brigadier's result convention. The /cc alias reuses the same tree, so every subcommand
 * behaves identically under both names.
 */
package com.brilelix.capitalcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.brilelix.capitalcraft.CapitalCraftMod;
import com.brilelix.capitalcraft.entity.FinancialServicesNPC;
import com.brilelix.capitalcraft.entity.LoanSharkSpawner;
import com.brilelix.capitalcraft.pricing.BlockPricingEngine;
import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;
import com.brilelix.capitalcraft.subscription.SubscriptionTier;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Capital Craft Subscription Commands
 */
public class CapitalCraftCommands {

    /**
     * Builds one literal root with a child per subcommand; argument nodes carry their own range
     * checks, so handlers receive already-parsed values (for example paydebt never sees 0 or a
     * negative number, and confirmcancel only sees 1 through 12).
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The capitalcraft node must be registered first, because the alias below looks it up by
        // name on the root and needs it to already exist.
        dispatcher.register(
            class_2170.method_9247("capitalcraft")
                .then(class_2170.method_9247("status")
                    .executes(ctx -> showStatus(ctx.getSource())))
                .then(class_2170.method_9247("eula")
                    .executes(ctx -> showEula(ctx.getSource())))
                .then(class_2170.method_9247("accept")
                    .executes(ctx -> acceptEula(ctx.getSource())))
                .then(class_2170.method_9247("decline")
                    .executes(ctx -> declineEula(ctx.getSource())))
                .then(class_2170.method_9247("upgrade")
                    .then(class_2170.method_9244("tier", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            // Suggestions only feed tab completion; word() still accepts any
                            // single word, so an unlisted tier name reaches upgradeTier and is
                            // rejected there.
                            builder.suggest("basic");
                            builder.suggest("premium");
                            builder.suggest("enterprise");
                            builder.suggest("ultra");
                            return builder.buildFuture();
                        })
                        .executes(ctx -> upgradeTier(ctx.getSource(), StringArgumentType.getString(ctx, "tier")))))
                .then(class_2170.method_9247("tiers")
                    .executes(ctx -> showTiers(ctx.getSource())))
                .then(class_2170.method_9247("daily")
                    .executes(ctx -> claimDaily(ctx.getSource())))
                .then(class_2170.method_9247("paydebt")
                    .then(class_2170.method_9244("diamonds", IntegerArgumentType.integer(1))
                        .executes(ctx -> payDebt(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "diamonds")))))
                .then(class_2170.method_9247("loan")
                    .then(class_2170.method_9247("accept")
                        .executes(ctx -> acceptLoan(ctx.getSource()))))
                .then(class_2170.method_9247("cancelsubscription")
                    .executes(ctx -> startCancellation(ctx.getSource(), 1)))
                .then(class_2170.method_9247("confirmcancel")
                    .then(class_2170.method_9244("step", IntegerArgumentType.integer(1, 12))
                        .executes(ctx -> continueCancellation(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "step")))))
                .then(class_2170.method_9247("pricing")
                    .executes(ctx -> showPricing(ctx.getSource())))
                .then(class_2170.method_9247("lifetime")
                    .executes(ctx -> showLifetimeValue(ctx.getSource())))
                .then(class_2170.method_9247("help")
                    .executes(ctx -> showHelp(ctx.getSource())))
        );
        
        // Alias
        dispatcher.register(
            class_2170.method_9247("cc")
                .redirect(dispatcher.getRoot().getChild("capitalcraft"))
        );
    }

    /**
     * Prints a snapshot of the caller's account; every value is read from the same data object
     * fetched once at the top, so the lines reflect a single state.
     */
    private static int showStatus(class_2168 source) {
        // Only a server player has subscription data; console or command-block sources fall
        // through to the error at the bottom and return 0.
        if (source.method_9228() instanceof class_3222 player) {
            SubscriptionManager manager = SubscriptionManager.getInstance();
            PlayerSubscriptionData data = manager.getPlayerData(player);
            
            source.method_9226(() -> class_2561.method_43470("\u00A76=== Capital Craft Account Status ==="), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eTier: \u00A7f" + data.getTier().getDisplayName()), false);
            // Shows remaining against the tier's monthly allowance, e.g. 40 left on a 100-block
            // tier prints "40/100".
            source.method_9226(() -> class_2561.method_43470("\u00A7eBlocks Remaining: \u00A7f" + data.getBlocksRemaining() + "/" + data.getTier().getMonthlyBlockAllowance()), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eBlocks Used This Month: \u00A7f" + data.getBlocksUsedThisMonth()), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eTotal Blocks Mined: \u00A7f" + data.getTotalBlocksUsedLifetime()), false);
            
            // The debt line appears only while isInDebt() is true, so a clear account shows no
            // debt row at all.
            if (data.isInDebt()) {
                source.method_9226(() -> class_2561.method_43470("\u00A7c\u00A7lOUTSTANDING DEBT: \u00A7f" + data.getDebt() + " diamonds"), false);
            }
            
            source.method_9226(() -> class_2561.method_43470("\u00A7eAuto-Renewal: \u00A7f" + (data.isAutoRenewalEnabled() ? "\u00A7aEnabled" : "\u00A7cDisabled")), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eEULA Accepted: \u00A7f" + (data.hasAcceptedEula() ? "\u00A7aYes" : "\u00A7cNo")), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eLogin Streak: \u00A7f" + data.getConsecutiveLoginDays() + " days"), false);
            
            // The slogan is fetched per call, so repeated status checks may end with different
            // text.
            source.method_9226(() -> class_2561.method_43470("\u00A78" + CapitalCraftMod.getRandomSlogan()), false);
            return 1;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Needs no player; each EULA line becomes its own chat message, in the order the mod's text
     * list returns them.
     */
    private static int showEula(class_2168 source) {
        for (String line : CapitalCraftMod.getEulaText()) {
            // The loop variable is effectively final per iteration, which lets the lambda capture
            // it.
            source.method_9226(() -> class_2561.method_43470(line), false);
        }
        return 1;
    }

    /**
     * Sets the acceptance flag once; a second call reports the earlier acceptance and leaves the
     * data unchanged.
     */
    private static int acceptEula(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            SubscriptionManager manager = SubscriptionManager.getInstance();
            PlayerSubscriptionData data = manager.getPlayerData(player);
            
            if (data.hasAcceptedEula()) {
                source.method_9226(() -> class_2561.method_43470("\u00A7eYou've already accepted the EULA. There's no going back now!"), false);
                return 1;
            }
            
            // The flag is set before the confirmation lines, so the allowance quoted below comes
            // from the tier already on the account.
            data.setHasAcceptedEula(true);
            source.method_9226(() -> class_2561.method_43470("\u00A7a\u00A7lCongratulations! \u00A7fYou have accepted the Capital Craft Terms of Service!"), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eYou may now mine and place blocks... for a limited time!"), false);
            source.method_9226(() -> class_2561.method_43470("\u00A77Your soul now belongs to Capital Craft LLC. Enjoy your " + data.getTier().getMonthlyBlockAllowance() + " block allowance!"), false);
            return 1;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Changes no state and needs no player; declining is only a message, and the account keeps
     * whatever acceptance flag it had.
     */
    private static int declineEula(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("\u00A7c\u00A7lNice try! \u00A7fThe EULA cannot be declined."), false);
        source.method_9226(() -> class_2561.method_43470("\u00A77Section 1.2 states: 'Disagreement constitutes agreement to agree later.'"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7eUse /capitalcraft accept to proceed."), false);
        source.method_9226(() -> class_2561.method_43470("\u00A78(This is satire. In real life, you should always be able to decline.)"), false);
        return 1;
    }

    /**
     * Lists every SubscriptionTier in declaration order with its allowance, cost text and slogan,
     * so the output grows automatically with the enum.
     */
    private static int showTiers(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("\u00A76=== Capital Craft Subscription Tiers ==="), false);
        source.method_9226(() -> class_2561.method_43470("\u00A78Prices follow your progression - start humble, dream big!"), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        
        for (SubscriptionTier tier : SubscriptionTier.values()) {
            // Cost is captured into a local so each lambda below uses the value for this
            // iteration's tier.
            String cost = tier.getCostString();
            
            // A switch expression over an enum must cover every constant, so adding a tier to
            // SubscriptionTier without a colour case here stops the build.
            String tierColor = switch (tier) {
                case FREE_TRIAL -> "\u00A77";
                case BASIC -> "\u00A7f";
                case PREMIUM -> "\u00A7e";
                case ENTERPRISE -> "\u00A76";
                case PREMIUM_PLUS_ULTRA -> "\u00A7b";
            };
            
            source.method_9226(() -> class_2561.method_43470(tierColor + tier.getDisplayName() + "\u00A77 - " + tier.getMonthlyBlockAllowance() + " blocks/month"), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7f  Cost: " + cost), false);
            source.method_9226(() -> class_2561.method_43470("\u00A78  \"" + tier.getMarketingSlogan() + "\""), false);
        }
        
        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("\u00A77*Free Trial has severe limitations and will constantly remind you to upgrade."), false);
        source.method_9226(() -> class_2561.method_43470("\u00A78Tip: Pricing matches your game progression - Basic requires only cobblestone & coal!"), false);
        return 1;
    }

    /**
     * Maps the typed word to a tier, then lets the manager decide whether the upgrade is allowed
     * and what it costs.
     */
    private static int upgradeTier(class_2168 source, String tierName) {
        if (source.method_9228() instanceof class_3222 player) {
            // Matching is case-insensitive through toLowerCase, so "Premium" and "PREMIUM" both
            // select PREMIUM; FREE_TRIAL has no name here and cannot be chosen by upgrade.
            SubscriptionTier tier = switch (tierName.toLowerCase()) {
                case "basic" -> SubscriptionTier.BASIC;
                case "premium" -> SubscriptionTier.PREMIUM;
                case "enterprise" -> SubscriptionTier.ENTERPRISE;
                // Two spellings lead to the same top tier, so either "ultra" or "premiumplasultra"
                // upgrades to PREMIUM_PLUS_ULTRA.
                case "ultra", "premiumplasultra" -> SubscriptionTier.PREMIUM_PLUS_ULTRA;
                default -> null;
            };
            
            // An unknown word stops here before the manager is called, so no account state is
            // touched.
            if (tier == null) {
                source.method_9213(class_2561.method_43470("Unknown tier! Use: basic, premium, enterprise, or ultra"));
                return 0;
            }
            
            SubscriptionManager manager = SubscriptionManager.getInstance();
            SubscriptionManager.UpgradeResult result = manager.upgradeSubscription(player, tier);
            
            // The manager's message is shown in either branch; only the colour prefix and the
            // feedback-versus-error channel differ.
            if (result.success()) {
                source.method_9226(() -> class_2561.method_43470("\u00A7a" + result.message()), false);
            } else {
                source.method_9213(class_2561.method_43470("\u00A7c" + result.message()));
            }
            // Success or failure is passed back as 1 or 0 so callers such as execute chains can
            // test it.
            return result.success() ? 1 : 0;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Claims the daily bonus through the manager and echoes its message with the same success or
     * error split as the upgrade handler.
     */
    private static int claimDaily(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            // "Loading" fake ad screen
            source.method_9226(() -> class_2561.method_43470("\u00A78[Loading your daily reward...]"), false);
            // The sponsored lines are sent before the claim is attempted, so they appear even when
            // the claim then fails.
            source.method_9226(() -> class_2561.method_43470("\u00A76\u00A7l[SPONSORED] \u00A7fUpgrade to Premium for 4x daily rewards!"), false);
            source.method_9226(() -> class_2561.method_43470("\u00A78[Ad complete. Thank you for your attention.]"), false);
            
            SubscriptionManager manager = SubscriptionManager.getInstance();
            SubscriptionManager.DailyBonusResult result = manager.claimDailyBonus(player);
            
            if (result.success()) {
                source.method_9226(() -> class_2561.method_43470("\u00A7a" + result.message()), false);
            } else {
                source.method_9213(class_2561.method_43470("\u00A7c" + result.message()));
            }
            return result.success() ? 1 : 0;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Hands the payment to the manager, then notifies the loan-shark logic with how much debt
     * actually went down.
     */
    private static int payDebt(class_2168 source, int diamonds) {
        if (source.method_9228() instanceof class_3222 player) {
            SubscriptionManager manager = SubscriptionManager.getInstance();
            // Debt is read before paying so the drop can be measured afterwards; reading it after
            // would lose the starting value.
            int debtBefore = manager.getPlayerData(player).getDebt();
            SubscriptionManager.DebtPaymentResult result = manager.payDebt(player, diamonds);
            
            if (result.success()) {
                source.method_9226(() -> class_2561.method_43470("\u00A7a" + result.message()), false);
                // The amount passed on is the change in recorded debt, not the typed number: debt
                // 10 before and 4 after reports 6 paid with 4 left, whatever was entered.
                int remainingDebt = manager.getPlayerData(player).getDebt();
                // Only reached on success, so a failed payment never triggers the loan-shark
                // notification.
                LoanSharkSpawner.onDebtPayment(player, debtBefore - remainingDebt, remainingDebt);
            } else {
                source.method_9213(class_2561.method_43470("\u00A7c" + result.message()));
            }
            return result.success() ? 1 : 0;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Delegates entirely to the NPC class; on a true result this method sends nothing itself, and
     * on false it tells the player no offer is pending.
     */
    private static int acceptLoan(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            if (FinancialServicesNPC.acceptLoan(player)) {
                return 1;
            }
            source.method_9213(class_2561.method_43470("\u00A7cYou have no pending loan offer! Speak to a Financial Advisor first."));
            return 0;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Prints the opening of the cancellation flow and points the player at confirmcancel 1; it
     * reads no player data, and the step parameter does not affect the output.
     */
    private static int startCancellation(class_2168 source, int step) {
        source.method_9226(() -> class_2561.method_43470("\u00A76=== Manage Your Subscription ==="), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7eWe're sorry to hear you're considering leaving."), false);
        source.method_9226(() -> class_2561.method_43470("\u00A77Before you go, we'd love to understand how we can serve you better."), false);
        source.method_9226(() -> class_2561.method_43470("\u00A77To continue with cancellation, type: \u00A7f/capitalcraft confirmcancel 1"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A78(Step 1 of 12)"), false);
        return 1;
    }

    /**
     * Advances one step of the cancellation flow per command; the step number comes from the typed
     * argument and nothing is stored between steps.
     */
    private static int continueCancellation(class_2168 source, int step) {
        if (source.method_9228() instanceof class_3222 player) {
            // The array is indexed by step - 1, so step 1 shows the first entry and step 11 shows
            // the eleventh.
            String[] cancellationMessages = {
                "Before you cancel, have you considered our Pause feature? Keep your progress without commitment.",
                "Your account shows 0 days until your next reward milestone. Cancel now and lose your progress!",
                "Based on your usage, you might benefit from our Basic tier instead. Would you like to downgrade?",
                "We can offer you a special retention rate! Stay for the same price you're already paying.",
                "Your feedback helps us improve. Please select a reason for leaving: [Use confirmcancel to skip]",
                "Did you know? Members who stay report higher satisfaction than those who leave.",
                "You have unused blocks this billing period. Cancelling now means losing this value.",
                "We'd love another chance to earn your business. Chat with our retention team?",
                "Final step: Please confirm you understand you'll lose access to all premium features.",
                "Are you sure? This action cannot be easily undone. You'll need to re-subscribe from scratch.",
                "Almost done! Just one more confirmation to complete your cancellation request.",
                "Last chance: Type /capitalcraft confirmcancel 12 to finalize your cancellation."
            };
            
            // Bounds check guarding the array index below; a value outside 1..12 returns 0 without
            // sending any step text.
            if (step < 1 || step > 12) {
                source.method_9213(class_2561.method_43470("Invalid step. Please start from step 1."));
                return 0;
            }
            
            // Steps 1 to 11 only print text and the next command to type; no subscription data is
            // read or changed on these steps.
            if (step < 12) {
                source.method_9226(() -> class_2561.method_43470("\u00A7e" + cancellationMessages[step - 1]), false);
                source.method_9226(() -> class_2561.method_43470("\u00A77To continue, type: \u00A7f/capitalcraft confirmcancel " + (step + 1)), false);
                source.method_9226(() -> class_2561.method_43470("\u00A78(Step " + step + " of 12)"), false);
                
                // The processing notice is added only for steps 7 through 11.
                if (step > 6) {
                    source.method_9226(() -> class_2561.method_43470("\u00A77[Notice] Cancellation requests may take up to 30 days to process."), false);
                }
            } else {
                // Actually process cancellation at step 12
                SubscriptionManager manager = SubscriptionManager.getInstance();
                // Step 12 is the only path in this flow that writes to the account, and it takes
                // effect when that command is run directly.
                PlayerSubscriptionData data = manager.getPlayerData(player);
                // Setting FREE_TRIAL is how a subscription ends; there is no separate cancelled
                // state in this handler.
                data.setTier(SubscriptionTier.FREE_TRIAL);
                // Auto-renewal is switched off together with the downgrade, so the account does
                // not renew itself back into a paid tier.
                data.setAutoRenewalEnabled(false);
                
                source.method_9226(() -> class_2561.method_43470("\u00A7a Your subscription has been cancelled."), false);
                source.method_9226(() -> class_2561.method_43470("\u00A77Your account has been downgraded to Free Trial."), false);
                source.method_9226(() -> class_2561.method_43470("\u00A77We're sorry to see you go. You're always welcome back!"), false);
                source.method_9226(() -> class_2561.method_43470("\u00A78(Satirizing dark pattern cancellation flows - these should not require 12 steps.)"), false);
            }
            return 1;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Prints the engine's current status line followed by a fixed multiplier table; only the
     * status line comes from the engine.
     */
    private static int showPricing(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("\u00A76=== Current Market Pricing ==="), false);
        
        // A fresh engine is created on every call, so the status line reflects whatever that new
        // instance reports rather than any state kept by this class.
        BlockPricingEngine engine = new BlockPricingEngine();
        source.method_9226(() -> class_2561.method_43470("\u00A7e" + engine.getPricingStatusMessage()), false);
        source.method_9226(() -> class_2561.method_43470("\u00A77Block Pricing Tiers:"), false);
        // These multipliers are literal text, so changing prices in the engine does not update
        // them.
        source.method_9226(() -> class_2561.method_43470("\u00A7f  Standard blocks: 1x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7f  Iron/Coal ores: 2x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7f  Gold/Redstone: 3x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7b  Diamond/Emerald ores: 5x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7d  Netherite/Beacons: 10x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A76  Dragon Egg: 100x"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A78Note: Weekend and evening surcharges may apply."), false);
        return 1;
    }

    /**
     * Summarises what the player has spent across all tiers and how much upgrade pressure they
     * have seen.
     */
    private static int showLifetimeValue(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            SubscriptionManager manager = SubscriptionManager.getInstance();
            PlayerSubscriptionData data = manager.getPlayerData(player);
            
            source.method_9226(() -> class_2561.method_43470("\u00A76=== Your Capital Craft Journey ==="), false);
            source.method_9226(() -> class_2561.method_43470("\u00A78Resources spent on your subscription journey:"), false);
            
            // Each resource line is shown only when its total is above zero, so a new account sees
            // just the heading and the counters below.
            if (data.getTotalCobblestoneSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A77  Cobblestone Spent: \u00A7f" + data.getTotalCobblestoneSpent()), false);
            }
            if (data.getTotalCoalSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A78  Coal Spent: \u00A7f" + data.getTotalCoalSpent()), false);
            }
            if (data.getTotalIronSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A7f  Iron Ingots Spent: \u00A7f" + data.getTotalIronSpent()), false);
            }
            if (data.getTotalCopperSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A76  Copper Ingots Spent: \u00A7f" + data.getTotalCopperSpent()), false);
            }
            if (data.getTotalGoldSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A7e  Gold Ingots Spent: \u00A7f" + data.getTotalGoldSpent()), false);
            }
            if (data.getTotalDiamondsSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A7b  Diamonds Spent: \u00A7f" + data.getTotalDiamondsSpent()), false);
            }
            if (data.getTotalEmeraldsSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A7a  Emeralds Spent: \u00A7f" + data.getTotalEmeraldsSpent()), false);
            }
            // Nether stars use a getter without the Total prefix but follow the same
            // show-only-if-positive rule as the other resources.
            if (data.getNetherStarsSpent() > 0) {
                source.method_9226(() -> class_2561.method_43470("\u00A7d  Nether Stars Spent: \u00A7f" + data.getNetherStarsSpent()), false);
            }
            
            source.method_9226(() -> class_2561.method_43470(""), false);
            // Counters are always printed, even at zero, unlike the resource lines above.
            source.method_9226(() -> class_2561.method_43470("\u00A7eMonths Subscribed: \u00A7f" + data.getMonthsSubscribed()), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7ePopups Endured: \u00A7f" + data.getPopupsSeen()), false);
            source.method_9226(() -> class_2561.method_43470("\u00A7eUpgrade Prompts Survived: \u00A7f" + data.getUpgradePromptsShown()), false);
            // The closing line is built by the data object itself, so its wording depends on that
            // class rather than on anything computed here.
            source.method_9226(() -> class_2561.method_43470("\u00A7e" + data.getLifetimeValueMessage()), false);
            
            return 1;
        }
        source.method_9213(class_2561.method_43470("This command must be run by a player!"));
        return 0;
    }

    /**
     * Static help text needs no player and reads no state; it must be edited by hand when
     * subcommands are added or renamed in register.
     */
    private static int showHelp(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("\u00A76=== Capital Craft Help ==="), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft status \u00A77- View your subscription status"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft eula \u00A77- Read the Terms of Service"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft accept \u00A77- Accept the EULA"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft tiers \u00A77- View subscription tiers"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft upgrade <tier> \u00A77- Upgrade subscription"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft daily \u00A77- Claim daily login bonus"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft paydebt <amount> \u00A77- Pay off debt"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft pricing \u00A77- View current block prices"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft lifetime \u00A77- View lifetime statistics"), false);
        source.method_9226(() -> class_2561.method_43470("\u00A7e/capitalcraft cancelsubscription \u00A77- Begin cancellation"), false);
        // The shortcut named here works because of the redirect registered in register, which
        // forwards every subcommand under /cc.
        source.method_9226(() -> class_2561.method_43470("\u00A78Tip: Use /cc as a shortcut for /capitalcraft"), false);
        return 1;
    }
}
