/*
 * Holds fixed pools of player-facing text, one public string array per kind of message, and hands
 * out entries chosen at random. Every other accessor goes through getRandomMessage, which draws a
 * uniform index from one static Random. The class therefore keeps no state besides that generator
 * and needs no setup or call order. Two accessors treat their pool entries as String.format
 * templates and fill in diamond amounts; the rest return entries unchanged. EULA_PROMPTS has no
 * dedicated accessor here, though it can still be passed to getRandomMessage.
 */
package com.brilelix.capitalcraft;

import java.util.Random;

/**
 * Contains all the satirical messaging and upselling messages for Capital Craft
 */
public class SatiricalMessages {
    
    /**
     * One generator is shared by every accessor and seeded by the runtime, so picks vary between
     * runs. java.util.Random tolerates concurrent calls from several threads, at the cost of
     * contention on its shared seed.
     */
    private static final Random RANDOM = new Random();
    
    // Block limit upsell messages
    public static final String[] BLOCK_LIMIT_MESSAGES = {
        "You've reached your monthly block limit. Upgrade your plan to continue building without interruption!",
        "Great progress this month! To keep the momentum going, consider upgrading your subscription.",
        "You're a power user! Your current plan may not be meeting your needs. View upgrade options?",
        "Your block allowance has been fully utilized. Renew early to avoid disruption to your workflow.",
        "Looks like you've been busy! Unlock more blocks instantly with our flexible upgrade options.",
        "Your trial blocks have been used. We'd love to have you as a full member of our community!",
        "You've maximized your plan's value! See what Premium members are building.",
        "Thanks for being an active member! Your plan resets next month, or upgrade now for instant access."
    };
    
    // Surge pricing messages
    public static final String[] SURGE_PRICING_MESSAGES = {
        "Due to high demand in your area, dynamic pricing is currently in effect.",
        "Peak hours pricing active. For the best rates, consider adjusting your play schedule.",
        "Prices are slightly higher right now due to increased activity. Thanks for understanding!",
        "Demand-based pricing in effect. Premium members enjoy priority access during peak times.",
        "Current demand is high. Your patience helps us serve everyone better!",
        "Market conditions have temporarily adjusted pricing. Check back during off-peak hours for savings."
    };
    
    // Auto-renewal success messages
    public static final String[] AUTO_RENEWAL_MESSAGES = {
        "Good news! Your subscription has been renewed to ensure uninterrupted service.",
        "Your payment has been processed. Thank you for your continued trust in Capital Craft!",
        "Renewal successful! You're all set for another month of unlimited* creativity.",
        "Your subscription continues! We've charged your account to keep your experience seamless.",
        "Auto-renewal complete. Review your subscription settings anytime in your account."
    };
    
    // Auto-renewal failure messages
    public static final String[] AUTO_RENEWAL_FAILURE_MESSAGES = {
        "Action required: We were unable to process your renewal. Please update your payment method.",
        "Your account requires attention. Add resources to restore full functionality.",
        "Payment unsuccessful. To avoid service interruption, please resolve this at your earliest convenience.",
        "We noticed an issue with your renewal. A temporary hold has been placed on premium features.",
        "Your subscription needs attention. We're here to help you get back on track!"
    };
    
    // EULA prompt messages
    public static final String[] EULA_PROMPTS = {
        "By continuing, you agree to our Terms of Service and Privacy Policy.",
        "Please review and accept our updated Terms of Service to proceed.",
        "Your agreement to our policies helps us serve you better.",
        "We've updated our terms. Your continued use constitutes acceptance.",
        "Welcome! Just a few quick terms to review before we get started."
    };
    
    // Cancellation confirmation messages
    public static final String[] CANCELLATION_WARNINGS = {
        "We're sorry to see you considering leaving. Can we help address any concerns?",
        "Before you go - did you know you can pause your subscription instead?",
        "Your feedback matters to us. Would you mind sharing why you're leaving?",
        "Wait! We have a special offer just for you. Stay and save 0% on your next month!",
        "You'll lose access to all your saved data and progress. Are you sure?",
        "Our records show you've really enjoyed Capital Craft. Can we help you stay?",
        "Cancellation means losing your streak bonuses. Consider downgrading instead?",
        "We'd hate to see you go! Chat with our team about options that might work better.",
        "Just checking - you'll miss out on upcoming features we're excited to share!",
        "Your account has been flagged as at-risk. A specialist will reach out to help."
    };
    
    // Additional useless upsell messages
    public static final String[] USELESS_TIPS = {
        "Pro tip: Premium members get early access to new features!",
        "Did you know? Upgrading unlocks exclusive community benefits.",
        "Tip: Refer friends to earn bonus blocks. Everyone wins!",
        "Insight: You're in the top 50% of users this month! Keep it up.",
        "Helpful hint: Check our blog for mining optimization strategies.",
        "Remember: Your subscription supports our continued development!",
        "Fun fact: Premium users report 200% higher satisfaction scores!",
        "Tip: Enable notifications to never miss a limited-time offer!"
    };
    
    // Achievement/milestone messages for engagement
    public static final String[] FAKE_ACHIEVEMENTS = {
        "Milestone reached! You've mined 100 blocks. Share your achievement?",
        "Congratulations! You're now a Bronze Member. Silver is just 500 blocks away!",
        "Achievement unlocked: Dedicated Builder! Upgrade to display this badge.",
        "You're on fire! 7-day streak achieved. Keep it going for bonus rewards!",
        "New badge earned: Early Adopter. View in your profile!",
        "Level up! You've reached Tier 2. Exclusive rewards await at Tier 3.",
        "Amazing progress! You're mining 15% faster than last week."
    };
    
    // Loading/processing messages
    public static final String[] LOADING_TIPS = {
        "Loading your personalized experience...",
        "Preparing your dashboard...",
        "Syncing your achievements...",
        "Optimizing your session...",
        "Connecting to our global network...",
        "Loading premium features for eligible members...",
        "Almost there! Preparing your blocks..."
    };
    
    // Random server status messages
    public static final String[] FAKE_SERVER_MESSAGES = {
        "Server load: High. Queue times may be longer than usual.",
        "Experiencing higher than normal traffic. Thanks for your patience!",
        "Scheduled maintenance upcoming. Premium members get priority access.",
        "Network optimization in progress. Some features may be temporarily limited.",
        "High demand detected. Consider premium for guaranteed availability."
    };
    
    // Season pass / battle pass style messages
    public static final String[] BATTLE_PASS_TEASERS = {
        "Season Pass available! Unlock exclusive cosmetics and bonus blocks.",
        "Limited time: Season 1 Battle Pass. 100 tiers of rewards await!",
        "New season, new rewards! Check out this month's exclusive content.",
        "Battle Pass holders get 2x daily bonuses. Learn more?",
        "Unlock the premium track for exclusive seasonal rewards!"
    };
    
    // Engagement bait messages
    public static final String[] ENGAGEMENT_PROMPTS = {
        "We miss you! Come back and claim a special welcome-back bonus.",
        "Your daily bonus is waiting! Don't let it expire.",
        "Friends are playing right now. Join them?",
        "Limited-time event happening now. Don't miss out!",
        "Your streak is at risk! Log in to maintain your progress.",
        "New content available! Be among the first to experience it.",
        "Your saved builds miss you. Return to check on them?",
        "Exclusive offer expiring soon. Open to claim your reward!"
    };
    
    // Debt collection messages
    public static final String[] DEBT_COLLECTION_MESSAGES = {
        "Your account has an outstanding balance. Please resolve to restore full access.",
        "Friendly reminder: Payment of %d diamonds is due to continue services.",
        "Action needed: Your account is past due. We're here to help you get current.",
        "Your account requires immediate attention. Contact our support team for options.",
        "To avoid further service limitations, please address your outstanding balance."
    };
    
    // Loan offer messages
    public static final String[] LOAN_OFFER_MESSAGES = {
        "Need resources now? Flexible payment options available.",
        "Get %d diamonds today, pay %d back over time. Simple approval!",
        "Instant credit available! No credit check required.",
        "Running low? We offer convenient financing for valued members.",
        "Split your payment into easy installments. Apply in seconds!"
    };
    
    // Get a random message from any array
    public static String getRandomMessage(String[] messages) {
        // nextInt(n) returns 0 to n minus 1 uniformly, so each entry is equally likely; for an
        // eight-entry array the index runs from 0 to 7. An empty array makes nextInt throw
        // IllegalArgumentException and a null array throws NullPointerException, so any pool
        // passed in must hold at least one message.
        return messages[RANDOM.nextInt(messages.length)];
    }
    
    // Get a specific type of message
    public static String getBlockLimitMessage() {
        // Each single-pool accessor below only delegates to getRandomMessage with one fixed array.
        // Adding or removing an entry changes the odds without touching these methods: with the 8
        // block-limit messages, each has a 1 in 8 chance.
        return getRandomMessage(BLOCK_LIMIT_MESSAGES);
    }
    
    public static String getSurgePricingMessage() {
        // Six surge messages, so each appears with probability 1/6 per call.
        return getRandomMessage(SURGE_PRICING_MESSAGES);
    }
    
    public static String getAutoRenewalMessage() {
        // Returns only success wording. Failure wording comes from getAutoRenewalFailureMessage,
        // so the caller picks the pool from its own renewal outcome.
        return getRandomMessage(AUTO_RENEWAL_MESSAGES);
    }
    
    public static String getAutoRenewalFailureMessage() {
        return getRandomMessage(AUTO_RENEWAL_FAILURE_MESSAGES);
    }
    
    public static String getCancellationWarning() {
        // Draws from ten entries with independent picks, so two calls in a row can return the same
        // warning.
        return getRandomMessage(CANCELLATION_WARNINGS);
    }
    
    public static String getUselessTip() {
        // Returns the tip text as is; none of these entries are format templates.
        return getRandomMessage(USELESS_TIPS);
    }
    
    public static String getFakeAchievement() {
        // Numbers in these entries are fixed text and are not derived from any player's actual
        // progress.
        return getRandomMessage(FAKE_ACHIEVEMENTS);
    }
    
    public static String getLoadingTip() {
        // Seven entries, each chosen with probability 1/7.
        return getRandomMessage(LOADING_TIPS);
    }
    
    public static String getFakeServerMessage() {
        // Returns fixed wording that does not depend on the server's real load.
        return getRandomMessage(FAKE_SERVER_MESSAGES);
    }
    
    public static String getBattlePassTeaser() {
        // Five entries, each chosen with probability 1/5.
        return getRandomMessage(BATTLE_PASS_TEASERS);
    }
    
    public static String getEngagementPrompt() {
        // Eight entries, each chosen with probability 1/8.
        return getRandomMessage(ENGAGEMENT_PROMPTS);
    }
    
    // Get a formatted debt collection message
    public static String getDebtCollectionMessage(int amount) {
        // Only the second debt template contains a %d. String.format ignores surplus arguments, so
        // for the other four the amount is simply dropped. For example, amount 12 with the second
        // template yields "Friendly reminder: Payment of 12 diamonds is due to continue services."
        String template = getRandomMessage(DEBT_COLLECTION_MESSAGES);
        // Any template is passed straight to format, so a literal percent sign added to
        // DEBT_COLLECTION_MESSAGES must be written as %% or format throws.
        return String.format(template, amount);
    }
    
    // Get a formatted loan offer message
    public static String getLoanOfferMessage(int loanAmount, int repayAmount) {
        // The second loan template uses both numbers in order, loanAmount then repayAmount. With
        // 10 and 15 it reads "Get 10 diamonds today, pay 15 back over time. Simple approval!" The
        // other templates have no placeholders, so both values are dropped.
        String template = getRandomMessage(LOAN_OFFER_MESSAGES);
        // The same rule holds for LOAN_OFFER_MESSAGES: literal percent signs need %%. A template
        // with more than two %d placeholders would make format throw for lack of arguments.
        return String.format(template, loanAmount, repayAmount);
    }
}
