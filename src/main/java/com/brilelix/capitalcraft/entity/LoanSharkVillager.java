/*
 * A villager subclass that replaces right-click handling with loan dialogue for server-side
 * players. Indebted players get a balance reminder that may add a fee to their debt, and others
 * get a random loan offer and a command hint. Both branches read and change the player's data
 * through the SubscriptionManager singleton. It also returns a fixed display name, never despawns
 * for distance, and offers static text builders for acceptance and payment messages.
 */
package com.brilelix.capitalcraft.entity;

import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Custom villager for the Financial Services representative.
 * Satirizes predatory Buy Now Pay Later advertising.
 */
public class LoanSharkVillager extends class_1646 {
    /**
     * Shared by all instances for dialogue, loan and fee rolls.
     */
    private static final Random RANDOM = new Random();
    
    // Loan terms (predatory BNPL style)
    private static final double INTEREST_RATE = 2.0; // 200% - you pay double
    /**
     * Loans roll from MIN_LOAN up to MAX_LOAN - 1, that is 16 to 127.
     */
    private static final int MIN_LOAN = 16;
    private static final int MAX_LOAN = 128;
    
    // Dialogue lines
    private static final String[] GREETING_LINES = {
        "Hi there! I'm your Capital Craft Financial Services Representative.",
        "Welcome! Looking for flexible payment solutions today?",
        "Need a little extra to reach your goals? I can help!",
        "Hello! I specialize in helping members like you access resources.",
        "Great to see you! Let's talk about unlocking your potential."
    };
    
    /**
     * Two %d slots: the loan amount first, the repayment second.
     */
    private static final String[] LOAN_OFFER_LINES = {
        "I can offer you %d diamonds today with easy repayment of just %d diamonds. No hassle!",
        "Get instant access to %d diamonds! Only %d to repay - that's our member rate.",
        "%d diamonds, available now. Repay %d at your convenience. Simple approval!",
        "Unlock %d diamonds instantly! Just %d back - we believe in you.",
        "Special offer: %d diamonds today, %d total repayment. Apply in seconds!"
    };
    
    /**
     * One %d slot, filled with the current debt.
     */
    private static final String[] DEBT_REMINDER_LINES = {
        "Just a friendly reminder - your account shows a balance of %d diamonds.",
        "Hi! I wanted to check in about your outstanding balance of %d diamonds.",
        "Your account needs attention! Current balance: %d diamonds. Let's get you current.",
        "We noticed your payment of %d diamonds is due. We're here to help!",
        "Friendly follow-up: Please address your %d diamond balance to restore full access."
    };
    
    private static final String[] PAYMENT_THANKS_LINES = {
        "Thank you for your payment! Your account is in good standing.",
        "Payment received! We appreciate your commitment to your account.",
        "Wonderful! Your payment has been processed successfully.",
        "Thank you! Your dedication to maintaining your account is noted.",
        "Payment confirmed! You're back on track."
    };
    
    public LoanSharkVillager(class_1299<? extends class_1646> entityType, class_1937 level) {
        super(entityType, level);
    }
    
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only class_3222 players get dialogue; any other player falls through to the normal
        // villager handling.
        if (player instanceof class_3222 serverPlayer) {
            SubscriptionManager manager = SubscriptionManager.getInstance();
            PlayerSubscriptionData data = manager.getPlayerData(serverPlayer);
            
            if (data.isInDebt()) {
                showDebtReminderDialogue(serverPlayer, data);
            } else {
                showLoanOfferDialogue(serverPlayer, data);
            }
            
            // Returning here skips super.method_5992, so the usual villager interaction does not
            // run for these players.
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }
    
    private void showDebtReminderDialogue(class_3222 player, PlayerSubscriptionData data) {
        // Captured before the fee, so the reminder shows the pre-fee balance and the fee is 10% of
        // it.
        int debt = data.getDebt();
        
        player.method_7353(class_2561.method_43470("§6[Financial Services] §e" + 
            String.format(DEBT_REMINDER_LINES[RANDOM.nextInt(DEBT_REMINDER_LINES.length)], debt)), false);
        
        player.method_7353(class_2561.method_43470("§7Use /capitalcraft paydebt <amount> to make a payment."), false);
        
        // Add additional "interest" on existing debt
        if (RANDOM.nextDouble() < 0.1) { // 10% chance
            // The floor of 1 keeps small debts from getting a zero fee: debt 9 gives 1 and debt 45
            // gives 4.
            int interestAmount = Math.max(1, debt / 10); // 10% interest on existing debt
            data.addDebt(interestAmount);
            player.method_7353(class_2561.method_43470("§7[Account Notice] A service fee of " + 
                interestAmount + " diamonds has been added to your balance."), false);
        }
    }
    
    private void showLoanOfferDialogue(class_3222 player, PlayerSubscriptionData data) {
        // Greeting
        player.method_7353(class_2561.method_43470("§6[Financial Services] §e" + 
            GREETING_LINES[RANDOM.nextInt(GREETING_LINES.length)]), false);
        
        // Calculate loan amount
        int loanAmount = MIN_LOAN + RANDOM.nextInt(MAX_LOAN - MIN_LOAN); // 16-127 diamonds
        // An exact doubling, e.g. 40 offered means 80 to repay; unlike FinancialServicesNPC, this
        // class stores neither amount.
        int repaymentAmount = (int)(loanAmount * INTEREST_RATE);
        
        player.method_7353(class_2561.method_43470("§6[Financial Services] §e" + 
            String.format(LOAN_OFFER_LINES[RANDOM.nextInt(LOAN_OFFER_LINES.length)], 
                loanAmount, repaymentAmount)), false);
        
        player.method_7353(class_2561.method_43470("§7Use §f/capitalcraft loan accept§7 to proceed."), false);
        player.method_7353(class_2561.method_43470("§8(Satirizing BNPL services. Effective APR: 200%)"), false);
    }
    
    @Override
    public @Nullable class_1296 method_5613(class_3218 level, class_1296 mate) {
        return super.method_7225(level, mate);
    }
    
    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        return false; // Never despawn when far from players
    }
    
    @Override
    public class_2561 method_5477() {
        // Returns the same fixed text for every instance.
        return class_2561.method_43470("§6Financial Services Rep");
    }
    
    /**
     * Generate loan acceptance dialogue
     */
    public static String[] getLoanAcceptanceDialogue(int loanAmount, int debtAmount) {
        // The same lines as FinancialServicesNPC.getLoanAcceptanceDialogue but with the [Financial
        // Services] prefix.
        return new String[] {
            "§6[Financial Services] §eExcellent choice! Your " + loanAmount + " diamonds are on the way.",
            "§6[Financial Services] §eYour repayment amount is " + debtAmount + " diamonds.",
            "§6[Financial Services] §eThank you for choosing Capital Craft Financial Services!",
            "§8(Mining access paused until repayment. Terms and conditions apply.)"
        };
    }
    
    /**
     * Generate payment confirmation dialogue
     */
    public static String getPaymentDialogue(int amountPaid, int remainingDebt) {
        // A new random thanks line is picked on each call.
        String thanks = PAYMENT_THANKS_LINES[RANDOM.nextInt(PAYMENT_THANKS_LINES.length)];
        
        // A remaining debt of zero or below gets the cleared wording.
        if (remainingDebt > 0) {
            return "§6[Financial Services] §e" + thanks + " Remaining balance: " + remainingDebt + " diamonds.";
        } else {
            return "§a[Financial Services] " + thanks + " Your account is clear!";
        }
    }
}
