/*
 * Each test starts a server in a JUnit temporary directory with the worlds "world" and "nether"
 * and the groups "default" and "VIP". It loads the compiled plugin and checks the captured output,
 * balances and the YAML files left behind. Messages are compared through told(), and Constants
 * supplies the expected texts, so a changed message text doesn't break the tests. Config overrides
 * are written before start() so that the plugin reads them while enabling.
 */
package de.elvera.selfmaderegion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs part 002 in the stand-in server, as typed lines. */
class SelfMadeRegionTest {

    @TempDir
    File dir;
    StandInServer server;

    /**
     * The names passed here are left out of the server. The first-enable test shows this for
     * WorldEdit, WorldGuard, Vault, Permission and Economy, each of which stops the plugin.
     */
    String start(String... without) {
        server = new StandInServer(dir, List.of("world", "nether"), List.of("default", "VIP"), List.of(without));
        return StandInServer.capture(() -> server.load(new File("target/classes")));
    }

    File config() {
        return new File(dir, "plugins/SelfMadeRegion/config.yml");
    }

    void writeConfig(String yaml) throws IOException {
        config().getParentFile().mkdirs();
        Files.writeString(config().toPath(), yaml);
    }

    static String told(String name, String message) {
        // Builds the exact line a player receives, with prefix, colour codes and newline, so
        // assertions can join consecutive messages to check their order.
        return name + ": §e[SelfMadeRegion] §r" + message + "\n";
    }

    /**
     * Steve joins with 1000 in his account and buys a box of x 0 to 9 by z 0 to 9. That is 100
     * blocks at the default 2.5, so it costs 250 and leaves 750.
     */
    static final String[] STEVE_BUYS = {"join Steve default 1000", "Steve give dirt", "Steve /plot start", "Steve left 0 60 0",
        "Steve right 9 64 9", "Steve /plot ready"};

    @Test
    void enablingWritesDefaultsPerGroupAndWorld() {
        // The only startup output is the author line. The config keys show one entry per
        // lowercased group and per world.
        assertEquals("[SelfMadeRegion] by PluginAuthor\n", start());
        FileConfiguration config = new FileConfiguration(config());
        assertEquals(280, config.getInt("general.wand"));
        assertEquals("[%regions%] ", config.getString("general.region_count_prefix.prefix"));
        assertEquals(-1, config.getInt("general.max_regions.vip.nether"));
        assertEquals(2.5, config.getDouble("general.price_per_square_block.default.world"));
        assertEquals(10, config.getInt("general.region_size.vip.world.width.min"));
        assertEquals(50, config.getInt("general.region_size.default.nether.length.max"));
        assertTrue(config.getBoolean("general.player_is_allowed_to_fly_while_in_selection_mode.vip"));
    }

    @Test
    void readyBuysTheRegionAndGivesTheInventoryBack() throws IOException {
        start();
        String out = server.type(STEVE_BUYS);
        // The fly message follows the three info messages, so flight is granted after them.
        assertTrue(out.contains(told("Steve", Constants.InfoPlotLeave) + told("Steve", Constants.InfoFly)));
        assertTrue(out.contains(told("Steve", "Position 1 set to: 0, 60, 0") + told("Steve", "Position 2 set to: 9, 64, 9")));
        assertTrue(out.endsWith(told("Steve", Constants.RegionCreated)));
        assertTrue(server.type("Steve info").contains("allowFlight=false flying=false inventory=[DIRT] balance=750.0"));
        String regions = Files.readString(new File(dir, "plugins/WorldGuard/world/regions.yml").toPath());
        // startsWith shows that Steve's region is the first entry in the file, with the corners as
        // min and max and the owner in lower case.
        assertTrue(regions.startsWith("SelfMadeRegion_Steve_1:\n  max:\n  - 9\n  - 64\n  - 9\n  min:\n  - 0\n  - 60\n  - 0\n  owners:\n  - steve\n"));
    }

    @Test
    void readyRefusalsKeepTheSession() throws IOException {
        // A price of -1 for vip makes Dave's total negative, so his withdrawal fails.
        writeConfig("general:\n  price_per_square_block:\n    vip:\n      world: -1\n");
        start();
        server.type(STEVE_BUYS);
        // Bob joins without money, so he has no account. His 100 to 104 box is too small, 200 is
        // too big, and 109 fits but then fails on the account. Carl's 10 can't cover 250. Dave's 5
        // to 14 box overlaps Steve's, and his 100 to 109 box fails on the withdrawal. The closing
        // starts are all refused, which shows that every refusal kept its session.
        String out = server.type("join Bob default", "Bob /plot ready", "Bob /plot start", "Bob /plot ready", "Bob left 100 60 100",
            "Bob right 104 60 104", "Bob /plot ready", "Bob right 200 60 200", "Bob /plot ready", "Bob right 109 60 109", "Bob /plot ready",
            "join Carl default 10", "Carl /plot start", "Carl left 100 60 100", "Carl right 109 60 109", "Carl /plot ready",
            "join Dave VIP 1000", "Dave /plot start", "Dave left 5 60 5", "Dave right 14 60 14", "Dave /plot ready",
            "Dave left 100 60 100", "Dave right 109 60 109", "Dave /plot ready", "Bob /plot start", "Carl /plot start", "Dave /plot start");
        assertTrue(out.contains(told("Bob", Constants.ExecutePlotStartCommandFirst)));
        assertTrue(out.contains(told("Bob", Constants.MarkTwoPoints)));
        assertTrue(out.contains(told("Bob", Constants.RegionTooSmall) + told("Bob", Constants.MarkOtherRegion)));
        assertTrue(out.contains(told("Bob", Constants.RegionTooBig) + told("Bob", Constants.MarkOtherRegion)));
        assertTrue(out.contains(told("Bob", Constants.NoEconomyAccount)));
        assertTrue(out.contains(told("Carl", Constants.NotEnoughMoney)));
        assertTrue(out.contains(told("Dave", "Position 2 set to: 14, 60, 14") + told("Dave", Constants.MarkOtherRegion)));
        assertTrue(out.contains(told("Dave", Constants.NotAbleToBuy)));
        assertTrue(out.endsWith(told("Bob", Constants.NotInSelectionMode) + told("Carl", Constants.NotInSelectionMode)
            + told("Dave", Constants.NotInSelectionMode)));
        // A failed withdrawal leaves the balance untouched.
        assertTrue(server.type("Dave info").contains("balance=1000.0"));
    }

    @Test
    void readyAtTheLimitEndsTheSession() throws IOException {
        writeConfig("general:\n  max_regions:\n    default:\n      world: 1\n");
        start();
        server.type(STEVE_BUYS);
        // The box at x 20 to 29 overlaps nothing, so only the limit of 1 for default in world
        // refuses it.
        String out = server.type("Steve /plot start", "Steve left 20 60 0", "Steve right 29 60 9", "Steve /plot ready", "Steve info",
            "Steve /plot ready");
        assertTrue(out.contains(told("Steve", "You have reached the maximum amounts of regions for world world")));
        // The limit is checked before payment, so the balance stays at 750 while the inventory
        // comes back.
        assertTrue(out.contains("allowFlight=false flying=false inventory=[DIRT] balance=750.0"));
        assertTrue(out.endsWith(told("Steve", Constants.ExecutePlotStartCommandFirst)));
    }

    @Test
    void leaveEndsTheSession() {
        start();
        // After leave, the info line shows the dirt back and flight off. A second leave is
        // refused, a bare /plot fails the argument count, and "sell" is unknown.
        String out = server.type("join Steve default", "Steve give dirt", "Steve /plot start", "Steve /plot leave", "Steve info",
            "Steve /plot leave", "Steve /plot", "Steve /plot sell");
        assertTrue(out.contains(told("Steve", Constants.InfoSelectionModeLeft)
            + "Steve info: world=world gamemode=SURVIVAL allowFlight=false flying=false inventory=[DIRT]"));
        assertTrue(out.endsWith(told("Steve", Constants.ExecutePlotStartCommandFirst) + told("Steve", Constants.NotEnoughArguments)
            + told("Steve", Constants.UnknownArguments)));
    }

    @Test
    void enablingStopsWithoutADependencyOrWithABadRegionSize() throws IOException {
        String[][] cases = {{"WorldEdit", Constants.CannotLoadWorldEdit}, {"WorldGuard", Constants.CannotLoadWorldGuard},
            {"Vault", Constants.CannotLoadVault}, {"Permission", Constants.CannotHookIntoVaultPermissions},
            {"Economy", Constants.CannotHookIntoVaultEconomy}};
        for (String[] missing : cases) {
            // For each missing dependency, the plugin prints the matching message and stops, while
            // the server keeps running and chat passes through without a prefix.
            assertEquals(missing[1] + "\n[SelfMadeRegion] Stopping ...\n", start(missing[0]));
            assertEquals("<Steve> hi\n", server.type("join Steve default", "Steve chat hi"));
        }
        // A minimum length of 60 for vip in the nether is the bad region size that makes the
        // plugin stop at enable.
        writeConfig("general:\n  region_size:\n    vip:\n      nether:\n        length:\n          min: 60\n");
        assertTrue(start().startsWith("[SelfMadeRegion] An error is expected\n[SelfMadeRegion] Stopping ...\n"));
        assertEquals("<Steve> hi\n", server.type("join Steve default", "Steve chat hi"));
    }

    @Test
    void breakingIsCancelledOnlyInSelectionMode() {
        start();
        // Steve's break in his session is cancelled, and Bob, who has no session, breaks freely.
        // In the nether Steve's path becomes "steve|nether", which is not in a session, so that
        // break goes through.
        String out = server.type("join Steve default", "join Bob default", "Steve /plot start", "Steve break 1 2 3", "Bob break 1 2 3",
            "Steve goto nether", "Steve break 1 2 3");
        assertEquals(told("Steve", Constants.NotAllowedToBreakBlock) + "break cancelled\nblock broken\nblock broken\n",
            out.substring(out.indexOf(told("Steve", Constants.InfoFly)) + told("Steve", Constants.InfoFly).length()));
    }

    @Test
    void changingWorldTakesOrGivesFlight() {
        start();
        // Steve loses flight when he leaves the session's world and gets it back on return. Bob
        // shows that a creative player keeps flight across a world change.
        String out = server.type("join Steve default", "Steve /plot start", "Steve goto nether", "Steve info", "Steve goto world",
            "Steve info", "join Bob default", "Bob gamemode creative", "Bob goto nether", "Bob info");
        assertTrue(out.contains("Steve info: world=nether gamemode=SURVIVAL allowFlight=false"));
        assertTrue(out.contains("Steve info: world=world gamemode=SURVIVAL allowFlight=true"));
        assertTrue(out.contains("Bob info: world=nether gamemode=CREATIVE allowFlight=true"));
    }

    @Test
    void chatShowsTheRegionCountPrefixWhenEnabled() throws IOException {
        start();
        server.type(STEVE_BUYS);
        // After one purchase the prefix "[%regions%] " shows as "[1] ". Splitting on "Reload
        // Complete" keeps only the chat that follows the reload.
        assertEquals("[1] <Steve> hi\n", server.type("/selfmaderegion reload", "Steve chat hi").split("Reload Complete\n")[1]);
        // The replace assumes that the prefix switch is the only "enabled: true" in the file. The
        // reload then shows plain chat.
        Files.writeString(config().toPath(), Files.readString(config().toPath()).replace("enabled: true", "enabled: false"));
        assertTrue(server.type("/selfmaderegion reload", "Steve chat hi").endsWith("Complete\n<Steve> hi\n"));
    }

    @Test
    void selfmaderegionReloadsStopsAndStarts() throws IOException {
        start();
        // The replace changes every "world: 2.5" price to 1.0. The later 100-block purchase costs
        // 100, leaving 900, which shows that reload read the prices again.
        Files.writeString(config().toPath(), Files.readString(config().toPath()).replace("world: 2.5", "world: 1.0"));
        String out = server.type("/selfmaderegion reload", "join Steve default 1000", "Steve /selfmaderegion reload", "/selfmaderegion",
            "/selfmaderegion now", "/selfmaderegion reload now", "Steve /plot start", "Steve left 0 60 0", "Steve right 9 64 9",
            "Steve /plot ready", "Steve info");
        // The console reload succeeds, Steve is refused for lacking permission, a bare command
        // lacks arguments, "now" is unknown, and "reload now" has too many.
        assertTrue(out.startsWith("[SelfMadeRegion] Starting Reload ...\n[SelfMadeRegion] Reload Complete\n"
            + told("Steve", Constants.NoPermission) + "[SelfMadeRegion] Not enough Arguments\n"
            + "[SelfMadeRegion] Unknown Arguments\n[SelfMadeRegion] Too many Arguments\n"));
        assertEquals(1, out.split("Position 1 set to").length - 1);
        assertTrue(out.endsWith("balance=900.0\n"));
        // After stop, nothing but the stopping line comes before Steve's chat, so the prefix is
        // gone. The disable has written steve.world as 1.
        assertEquals("[SelfMadeRegion] Stopping ...\n", server.type("/selfmaderegion stop", "Steve chat hi").split("<Steve>")[0]);
        assertEquals(1, new FileConfiguration(config()).getInt("steve.world"));
        // start enables the plugin again, prints the author line and restores the "[1] " prefix
        // from the saved count.
        assertEquals("[SelfMadeRegion] Starting ...\n[SelfMadeRegion] by PluginAuthor\n[1] <Steve> hi\n",
            server.type("/selfmaderegion start", "Steve chat hi"));
    }

    @Test
    void regionCountsSurviveARestart() {
        start();
        server.type(STEVE_BUYS);
        server.type("stop");
        start();
        // A fresh server over the same directory reads the saved count of 1 back, so the prefix
        // shows "[1] " without any new purchase.
        assertEquals("[1] <Steve> hi\n", server.type("join Steve default", "Steve chat hi"));
    }
}
