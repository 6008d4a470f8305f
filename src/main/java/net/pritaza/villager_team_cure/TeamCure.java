/*
 * Mod entry point that holds a shared logger and a config; initialization itself only logs a
 * message.
 */
package net.pritaza.villager_team_cure;

import net.fabricmc.api.ModInitializer;
import net.pritaza.villager_team_cure.util.TeamCureConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TeamCure implements ModInitializer {
    public static final String MOD_ID = "villager_team_cure";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Built and loaded during class initialization, before onInitialize runs; other code reads
     * options through this static field.
     */
    public static TeamCureConfig CONFIG = TeamCureConfig.createAndLoad();

    @Override
    public void onInitialize() {
        LOGGER.info("Initialized team cure");
    }
}
