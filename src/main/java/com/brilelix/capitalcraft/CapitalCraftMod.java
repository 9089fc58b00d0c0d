/*
 * Serves as the mod's entry point: onInitialize logs a startup banner and then registers four
 * callbacks with Fabric's event hooks, doing no game work itself. Command registration hands the
 * Brigadier dispatcher to CapitalCraftCommands. Server start passes the running server to the
 * SubscriptionManager singleton. Both server stopping and a tick counter call that singleton's
 * saveAllData. The singleton is given the server in the start callback, which Fabric fires before
 * the tick loop and shutdown. Static helpers supply a random slogan and the terms-of-service lines
 * shown to players.
 */
package com.brilelix.capitalcraft;

import com.brilelix.capitalcraft.command.CapitalCraftCommands;
import com.brilelix.capitalcraft.subscription.SubscriptionManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Capital Craft - A satirical Minecraft mod
 */
public class CapitalCraftMod implements ModInitializer {
    
    public static final String MOD_ID = "capitalcraft";
    public static final String MOD_NAME = "Capital Craft";
    public static final String VERSION = "1.0.0";
    /**
     * Named from MOD_ID, so every log line from this mod carries the capitalcraft logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Slogans for the mod
    public static final String[] SLOGANS = {
        "Empowering your creativity, one block at a time.",
        "Building the future of block management.",
        "Your premium building experience starts here.",
        "Connecting miners to their potential.",
        "Unlocking value in every block.",
        "Where passion meets premium service.",
        "Crafting excellence, delivering results.",
        "Your journey to better building.",
        "Innovation in block technology.",
        "Transforming the way you build."
    };
    
    /**
     * Instance state touched only by the tick callback. It counts server ticks since the last
     * periodic save and lives as long as this initializer object, not as long as a single server.
     */
    private int tickCounter = 0;
    /**
     * At the standard 20 ticks per second, 6000 ticks is 6000 / 20 = 300 seconds.
     */
    private static final int SAVE_INTERVAL = 6000; // Save every 5 minutes (6000 ticks)
    
    @Override
    public void onInitialize() {
        LOGGER.info("===========================================");
        LOGGER.info("  {} v{} Initializing...", MOD_NAME, VERSION);
        // The slogan is picked at random, so the banner text can differ between launches.
        LOGGER.info("  {}", getRandomSlogan());
        LOGGER.info("===========================================");
        LOGGER.info("  This is a SATIRICAL mod!");
        LOGGER.info("  No real money is involved.");
        LOGGER.info("  Just your precious, precious diamonds.");
        LOGGER.info("===========================================");
        
        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The callback ignores its registryAccess and environment arguments, so the same
            // command tree is registered whatever environment the server runs in.
            CapitalCraftCommands.register(dispatcher);
            LOGGER.info("Capital Craft commands registered!");
        });
        
        // Register server lifecycle events
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // The server reference is handed over here, after the server has started, because no
            // server exists yet while onInitialize runs.
            SubscriptionManager.getInstance().setServer(server);
            LOGGER.info("Capital Craft subscription system initialized!");
            LOGGER.info("Remember: Every block you mine is a block you can't mine later!");
        });
        
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Flushes subscription data during shutdown so changes made since the last periodic
            // save are written too.
            SubscriptionManager.getInstance().saveAllData();
            LOGGER.info("Capital Craft data saved. Your debts will be waiting!");
        });
        
        // Periodic save
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs at the end of every server tick. With SAVE_INTERVAL 6000 the counter climbs 1,
            // 2, ... 6000; on that tick it resets to 0 and a save runs, giving one save per 6000
            // ticks.
            tickCounter++;
            if (tickCounter >= SAVE_INTERVAL) {
                // Resetting before saving keeps the interval fixed even if saveAllData throws,
                // since the counter is already back at 0.
                tickCounter = 0;
                SubscriptionManager.getInstance().saveAllData();
            }
        });
        
        LOGGER.info("Capital Craft initialization complete!");
        LOGGER.info("May your diamonds flow freely... into our coffers!");
    }
    
    // Get a random slogan for display
    public static String getRandomSlogan() {
        // Math.random returns a value in [0, 1), so scaling by the length and truncating yields an
        // index from 0 to length minus 1. With 10 slogans, 0.97 becomes 9.7 and then index 9.
        return SLOGANS[(int) (Math.random() * SLOGANS.length)];
    }
    
    // Get the EULA text
    public static String[] getEulaText() {
        // Builds a new array on every call, so a caller can change the result without affecting
        // later calls. Lines use Minecraft § formatting codes, such as §e for headings, §7 for
        // body text and §r to reset, and empty strings serve as blank lines.
        return new String[] {
            "§l§6=== CAPITAL CRAFT TERMS OF SERVICE ===§r",
            "",
            "§eSection 1: ACCEPTANCE OF TERMS",
            "§7By accessing or using Capital Craft services, you acknowledge",
            "§7that you have read, understood, and agree to be bound by these terms.",
            "§7Continued use of the service constitutes ongoing acceptance.",
            "",
            "§eSection 2: LICENSE GRANT",
            "§7Capital Craft grants you a limited, non-exclusive, non-transferable,",
            "§7revocable license to access block placement and removal services.",
            "§7All content created using our service remains our intellectual property.",
            "",
            "§eSection 3: SUBSCRIPTION AND BILLING",
            "§7Your subscription will automatically renew at the end of each billing cycle.",
            "§7You authorize us to charge your designated payment method automatically.",
            "§7Price changes may occur with 0 days notice as outlined in Section 37.",
            "",
            "§eSection 4: DATA COLLECTION",
            "§7We collect usage data to improve our services and personalize your experience.",
            "§7This includes but is not limited to: blocks mined, blocks placed,",
            "§7play duration, location data, and behavioral patterns.",
            "",
            "§eSection 5: LIMITATION OF LIABILITY",
            "§7Capital Craft shall not be liable for any indirect, incidental,",
            "§7special, consequential, or punitive damages resulting from your use",
            "§7or inability to use the service.",
            "",
            "§eSection 6: CANCELLATION",
            "§7You may cancel your subscription at any time through our",
            "§7multi-step verification process designed to ensure your intent.",
            "§7Upon cancellation, access to premium features terminates immediately.",
            "",
            "§eSection 7-37: ADDITIONAL PROVISIONS",
            "§8(See full documentation at capitalcraft.example/terms)",
            "§8(37.4: Content license reverts to Capital Craft upon termination)",
            "§8(37.5: Terms subject to change without notice)",
            "",
            "§eSection 38: ACKNOWLEDGMENT",
            "§7By clicking accept, you confirm that you are of legal age and",
            "§7have the authority to enter into this binding agreement.",
            "",
            "§a§lType /capitalcraft accept to agree to these terms.",
            "§8(Satirizing how real ToS documents work - this is parody)"
        };
    }
}
