/*
 * Checks the mod's parts: the config file written at start and on change, the cure record a
 * villager keeps, how one cure's reputation reaches other players in team and everyone mode or
 * with the mod off, and the record's save, load and data-component paths. Most tests share the
 * static players and the one villager that curer cures in startMods. A test that reads reputations
 * first sets the options it needs, because TeamCure.CONFIG is shared state.
 */
package net.pritaza.villager_team_cure;

import static net.pritaza.villager_team_cure.util.ModDataComponents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;
import net.pritaza.villager_team_cure.ModAccessors.CuredAccessor;
import net.pritaza.villager_team_cure.util.ModConfigModel.Choices;
import net.pritaza.villager_team_cure.util.TeamCureConfig;
import org.junit.jupiter.api.*;

/** Runs in target/, under ModLoader. */
class TeamCureTest {
    static final Path FILE = Path.of("config/team-cure-config.json5");
    static final class_1657 curer = new class_1657("red"), red = new class_1657("red"), blue = new class_1657("blue");
    static final class_1657 teamless = new class_1657(null);
    static final class_1646 cured = new class_1646();
    static String started;

    @BeforeAll
    static void startMods() throws Exception {
        // Deleting the file makes start write the defaults afresh, which the start test then
        // matches.
        Files.deleteIfExists(FILE);
        var log = new ByteArrayOutputStream();
        var err = System.err;
        // Whatever start prints to standard error is captured for the start test, and the real
        // stream is put back right after.
        System.setErr(new PrintStream(log, true));
        ModLoader.start();
        System.setErr(err);
        // The log text is followed by the written file, so one regex can find both the init
        // message and the default options in order.
        started = log + Files.readString(FILE);
        // In the stub gossip this cure gives curer 20, and every reputation test reads it.
        cured.method_18870(class_4151.field_18474, curer);
    }

    static Map<UUID, String> record(Object villager) {
        return ((CuredAccessor) villager).getCuringPlayers();
    }

    /**
     * Both options are set before reading, so results don't hang on test order; the list order is
     * curer, red teammate, blue, teamless.
     */
    static List<Integer> reputations(boolean off, Choices mode) {
        TeamCure.CONFIG.dissableMod(off);
        TeamCure.CONFIG.mode(mode);
        return Stream.of(curer, red, blue, teamless).map(cured::method_20594).toList();
    }

    @Test
    void start() {
        assertTrue(started.matches("(?s).*Initialized team cure.*\"dissableMod\": false.*\"mode\": \"team\".*"));
    }

    @Test
    void config() throws IOException {
        TeamCure.CONFIG.mode(Choices.everyone);
        assertTrue(Files.readString(FILE).matches("(?s).*// configures who [^\n]*\n *\"mode\": \"everyone\".*"));
        Files.writeString(FILE, "{\"dissableMod\": true // edited\n}");
        assertTrue(TeamCureConfig.createAndLoad().dissableMod());
    }

    @Test
    void recordsPlayerCures() {
        var villager = new class_1646();
        var player = new class_1657("red");
        // The teamless player and the villager itself also cure; the expected map shows only
        // players are kept, a teamless one under an empty team name.
        for (class_1297 entity : List.of(player, teamless, villager)) {
            villager.method_18870(class_4151.field_18474, entity);
        }
        // A second cure after a team change overwrites the player's entry with the new team, while
        // an event other than field_18474 adds nothing for red.
        player.team = new Team("blue");
        villager.method_18870(class_4151.field_18474, player);
        villager.method_18870(new class_4151(), red);
        assertEquals(Map.of(player.method_5667(), "blue", teamless.method_5667(), ""), record(villager));
    }

    @Test
    void teamMode() {
        // The curer's 20 is only its own gossip from startMods; the teammate's 100 is what the mod
        // adds.
        assertEquals(List.of(20, 100, 0, 0), reputations(false, Choices.team));
    }

    @Test
    void everyoneMode() {
        assertEquals(List.of(20, 100, 100, 100), reputations(false, Choices.everyone));
        // A villager nobody cured gives 0 even in everyone mode.
        assertEquals(0, new class_1646().method_20594(red));
    }

    @Test
    void switchedOff() {
        // With the mod off only the curer's own gossip is left, yet the record made earlier stays
        // as it was.
        assertEquals(List.of(20, 0, 0, 0), reputations(true, Choices.everyone));
        assertEquals(Map.of(curer.method_5667(), "red"), record(cured));
    }

    @Test
    void saveAndLoad() {
        var saved = new class_11372();
        var loaded = new class_1646();
        cured.method_5652(saved);
        loaded.method_5749(new class_11368(saved.values));
        assertEquals(record(cured), record(loaded));
        // A villager with no record writes no key, and loading that empty input clears the record
        // loaded just before.
        saved.values.clear();
        new class_1646().method_5652(saved);
        assertEquals(Map.of(), saved.values);
        loaded.method_5749(new class_11368(saved.values));
        assertEquals(Map.of(), record(loaded));
    }

    @Test
    void dataComponent() {
        var loaded = new class_1646();
        // The record of loaded is filled through the accessor and must then show up as its
        // component after the copy call; cured holds the component without that call.
        record(loaded).putAll(record(cured));
        loaded.method_66649(new class_9473());
        assertEquals(record(cured), cured.getComponent(CURED_TEAMS));
        assertEquals(record(cured), loaded.getComponent(CURED_TEAMS));
        var ids = record(cured).keySet();
        // UUID_SET_CODEC encodes and CURED_PLAYERS' codec decodes, so the round trip passes only
        // if both use the same encoded form.
        assertEquals(ids, CURED_PLAYERS.codec().decoder().apply(UUID_SET_CODEC.encoder().apply(ids)));
    }

    @Test
    void accessor() {
        var villager = (CuredAccessor) new class_1646();
        villager.addCuringPlayer(curer);
        // wasCuredByTeam matches red because curer is on red, while blue matches neither check.
        assertTrue(villager.wasCuredBy(curer.method_5667()) && villager.wasCuredByTeam(red));
        assertFalse(villager.wasCuredBy(red.method_5667()) || villager.wasCuredByTeam(blue));
    }
}
