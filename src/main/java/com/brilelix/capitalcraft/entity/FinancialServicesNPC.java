/*
 * Runs the loan dialogue for the financial advisor. showLoanOffer sends an indebted player to a
 * payment reminder instead. For anyone else it rolls a random loan, doubles it for the repayment,
 * prints the offer and remembers the amount under the player's UUID. acceptLoan must follow such
 * an offer: it removes the stored amount, hands over diamonds, and adds double what was actually
 * handed over to the player's debt in the SubscriptionManager data. Reminders may also raise the
 * debt by a random fee. The static Random and the pending-offer map are shared by every caller,
 * and the text helpers build the acceptance and payment messages.
 */
package com.brilelix.capitalcraft.entity;

import com.mojang.authlib.GameProfile;
import com.brilelix.capitalcraft.subscription.PlayerSubscriptionData;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * NPC for offering loans to players.
 * Satirizes predatory Buy Now Pay Later advertising.
 */
public class FinancialServicesNPC {
    /**
     * One generator shared by all dialogue picks, loan rolls and fee rolls in this class.
     */
    private static final Random RANDOM = new Random();
    /**
     * Last offered loan per player UUID, kept only in memory; a new offer replaces the old one and
     * acceptLoan removes it, so each offer can be accepted at most once.
     */
    private static final Map<UUID, Integer> pendingLoanOffers = new HashMap<>();
    
    public static final String NPC_NAME = "Financial Advisor";
    public static final UUID NPC_UUID = UUID.fromString("c4d3b7f2-1234-5678-9abc-def012345678");
    
    // Loan terms (predatory BNPL style)
    private static final double INTEREST_RATE = 2.0; // 200% - you pay double
    /**
     * Bounds for the loan roll in showLoanOffer: the lower bound is reachable and the upper is
     * not, so loans range from 16 to 127.
     */
    private static final int MIN_LOAN = 16;
    private static final int MAX_LOAN = 128;
    
    // Dialogue lines
    private static final String[] GREETING_LINES = {
        "Hello! I'm here to help you access the resources you need.",
        "Welcome! Looking for flexible payment solutions today?",
        "Hi there! Let's talk about unlocking your building potential.",
        "Good to see you! I specialize in helping members like you succeed.",
        "Need a little extra to reach your goals? I'm here to help!"
    };
    
    /**
     * Each template takes two %d values in order: the loan, then the repayment.
     */
    private static final String[] LOAN_OFFER_LINES = {
        "I can offer you %d diamonds today with easy repayment of just %d diamonds!",
        "Get instant access to %d diamonds. Only %d to repay - our member rate.",
        "Unlock %d diamonds now, repay %d at your convenience. Simple!",
        "Special offer: %d diamonds today, %d total. Quick approval!",
        "%d diamonds available instantly! Just %d to pay back over time."
    };
    
    /**
     * Each template takes one %d, the current debt.
     */
    private static final String[] PAYMENT_REMINDER_LINES = {
        "Just checking in about your account balance of %d diamonds.",
        "Friendly reminder: Your payment of %d diamonds helps maintain your account.",
        "Your account shows a balance of %d diamonds. We're here to help!",
        "Hi! I wanted to follow up on your outstanding balance of %d diamonds.",
        "Your account needs attention. Current balance: %d diamonds."
    };
    
    private static final String[] PAYMENT_THANKS_LINES = {
        "Thank you for your payment! Your account is in good standing.",
        "Payment received! We appreciate your commitment.",
        "Wonderful! Your payment has been processed successfully.",
        "Thank you! Your dedication to your account is noted.",
        "Payment confirmed. You're making great progress!"
    };
    
    /**
     * Player interacts with the NPC - show loan offer dialogue.
     */
    public static void showLoanOffer(class_3222 player) {
        SubscriptionManager manager = SubscriptionManager.getInstance();
        PlayerSubscriptionData data = manager.getPlayerData(player);
        
        // Players who already owe get a reminder instead, and no new offer is stored for them.
        if (data.isInDebt()) {
            showPaymentReminder(player, data);
            return;
        }
        
        // Greeting
        player.method_7353(class_2561.method_43470("§6[Financial Advisor] §e" + 
            GREETING_LINES[RANDOM.nextInt(GREETING_LINES.length)]), false);
        
        // Loan offer
        int loanAmount = MIN_LOAN + RANDOM.nextInt(MAX_LOAN - MIN_LOAN);
        // Multiplying by 2.0 and casting back is an exact doubling, e.g. a roll of 16 + 47 = 63
        // diamonds is offered for 126.
        int repaymentAmount = (int)(loanAmount * INTEREST_RATE);
        // Stored before the message is sent so that accepting finds exactly the amount shown;
        // calling again overwrites it with a new roll.
        pendingLoanOffers.put(player.method_5667(), loanAmount);
        
        player.method_7353(class_2561.method_43470("§6[Financial Advisor] §e" + 
            String.format(LOAN_OFFER_LINES[RANDOM.nextInt(LOAN_OFFER_LINES.length)], 
                loanAmount, repaymentAmount)), false);
        
        player.method_7353(class_2561.method_43470("§7Use §f/capitalcraft loan accept§7 to proceed."), false);
        player.method_7353(class_2561.method_43470("§8(Satirizing BNPL services. Effective APR: 200%)"), false);
    }
    
    /**
     * Player accepts the last loan offer - diamonds now, repayment as debt.
     */
    public static boolean acceptLoan(class_3222 player) {
        // remove both reads and consumes the offer, so a second accept without a new offer returns
        // false.
        Integer loanAmount = pendingLoanOffers.remove(player.method_5667());
        if (loanAmount == null) {
            return false;
        }
        
        // The stack holds the whole loan; after method_7394 its remaining count is what was left
        // over.
        class_1799 diamonds = new class_1799(class_1802.field_8477, loanAmount);
        player.method_31548().method_7394(diamonds);
        loanAmount -= diamonds.method_7947(); // diamonds that did not fit are not lent
        // The debt is based on the reduced amount: with 100 offered and 30 left in the stack, 70
        // are lent and 140 owed.
        int repaymentAmount = (int)(loanAmount * INTEREST_RATE);
        SubscriptionManager.getInstance().getPlayerData(player).addDebt(repaymentAmount);
        
        // The dialogue reports the adjusted amounts, not the original offer.
        for (String line : getLoanAcceptanceDialogue(loanAmount, repaymentAmount)) {
            player.method_7353(class_2561.method_43470(line), false);
        }
        return true;
    }
    
    /**
     * Show payment reminder for players in debt.
     */
    public static void showPaymentReminder(class_3222 player, PlayerSubscriptionData data) {
        // Read once, so the reminder shows the balance before any fee, and the fee below is
        // computed from that same balance.
        int debt = data.getDebt();
        
        player.method_7353(class_2561.method_43470("§6[Financial Advisor] §e" + 
            String.format(PAYMENT_REMINDER_LINES[RANDOM.nextInt(PAYMENT_REMINDER_LINES.length)], debt)), false);
        
        player.method_7353(class_2561.method_43470("§7Use /capitalcraft paydebt <amount> to make a payment."), false);
        
        // Occasionally add interest
        if (RANDOM.nextDouble() < 0.1) { // 10% chance
            // Integer division gives 0 for debts under 10, and the floor of 1 keeps the fee
            // nonzero; debt 25 gives 2 and debt 7 gives 1.
            int interestAmount = Math.max(1, debt / 10); // 10% interest on existing debt
            data.addDebt(interestAmount);
            player.method_7353(class_2561.method_43470("§7[Account Notice] A service fee of " + 
                interestAmount + " diamonds has been applied to your account."), false);
        }
    }
    
    /**
     * Process payment acknowledgment from NPC.
     */
    public static String getPaymentConfirmation(int amountPaid, int remainingDebt) {
        String thanks = PAYMENT_THANKS_LINES[RANDOM.nextInt(PAYMENT_THANKS_LINES.length)];
        
        // Zero and negative balances both count as cleared.
        if (remainingDebt > 0) {
            return "§6[Financial Advisor] §e" + thanks + " Remaining balance: " + remainingDebt + " diamonds.";
        } else {
            return "§a[Financial Advisor] " + thanks + " Your account is clear!";
        }
    }
    
    /**
     * Generate quick acceptance dialogue for loan.
     */
    public static String[] getLoanAcceptanceDialogue(int loanAmount, int debtAmount) {
        // The same four lines as LoanSharkVillager's version except for the speaker prefix.
        return new String[] {
            "§6[Financial Advisor] §eExcellent choice! Your " + loanAmount + " diamonds are on the way.",
            "§6[Financial Advisor] §eYour repayment amount is " + debtAmount + " diamonds.",
            "§6[Financial Advisor] §eThank you for choosing Capital Craft Financial Services!",
            "§8(Mining access paused until repayment. Terms and conditions apply.)"
        };
    }
    
    /**
     * Create a GameProfile for the NPC.
     */
    public static GameProfile createNPCProfile() {
        // Built from the fixed name and UUID, so every profile created here is identical.
        return new GameProfile(NPC_UUID, NPC_NAME);
    }
}
