/*
 * Each test starts a server in its own JUnit temporary directory, loads the compiled plugin from
 * target/classes and drives it with typed lines, either as the console or led by a player name.
 * The assertions check the captured output and the YAML files that the plugin and WorldGuard write
 * into that directory. A test that changes config.yml must write it before start().
 */
package de.elvera.selfmaderegion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs part 001 in the stand-in server, as typed lines. */
class SelfMadeRegionTest {

    /**
     * JUnit gives every test a fresh directory, so configs and regions never pass from one test to
     * another. A second start() within one test reuses it, which is how saved files survive a
     * restart.
     */
    @TempDir
    File dir;
    StandInServer server;

    String start() {
        // Sets up one world, "world", and one group, "default". Calling start() again replaces the
        // server but keeps the same directory.
        server = new StandInServer(dir, List.of("world"), List.of("default"), List.of());
        return StandInServer.capture(() -> server.load(new File("target/classes")));
    }

    File file(String path) {
        return new File(dir, path);
    }

    void writeConfig(String yaml) throws IOException {
        file("plugins/SelfMadeRegion").mkdirs();
        Files.writeString(file("plugins/SelfMadeRegion/config.yml").toPath(), yaml);
    }

    String regions() throws IOException {
        return Files.readString(file("plugins/WorldGuard/world/regions.yml").toPath());
    }

    @Test
    void enablingWritesTheDefaultConfig() throws IOException {
        start();
        String config = Files.readString(file("plugins/SelfMadeRegion/config.yml").toPath());
        assertTrue(config.contains("wand: 280"));
        assertTrue(config.contains("player_is_allowed_to_fly_while_in_selection_mode: true"));
        assertTrue(config.contains("max_regions: 5"));
    }

    @Test
    void startKeepsTheInventoryAndPutsTheWandInHand() {
        start();
        // The first line comes from the console, so the player check refuses it. A bare /plot and
        // "/plot start a" fail the argument count. The dirt given before the session is held back,
        // so the inventory shows only the wand. The last start is refused because the session is
        // still open.
        String out = server.type("/plot start", "join Steve default", "Steve give dirt", "Steve /plot", "Steve /plot start a",
            "Steve /plot start", "Steve info", "Steve /plot start");
        assertTrue(out.startsWith("[SelfMadeRegion] The executer must be a Player\n"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rNot enough Arguments"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rToo many Arguments"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rYou are now allowed to fly!"));
        assertTrue(out.contains("Steve info: world=world gamemode=SURVIVAL allowFlight=true flying=true inventory=[STICK]"));
        assertTrue(out.endsWith("You are not allowed to perform this command while you are in the selection mode.\n"));
    }

    @Test
    void startGivesNoFlightWhenTheConfigForbidsIt() throws IOException {
        writeConfig("general:\n  player_is_allowed_to_fly_while_in_selection_mode: false\n");
        start();
        String out = server.type("join Steve default", "Steve /plot start", "Steve info");
        assertFalse(out.contains("allowed to fly"));
        assertTrue(out.contains("allowFlight=false flying=false inventory=[STICK]"));
    }

    @Test
    void wandClicksSetTheTwoPositions() {
        start();
        // The click at 1 1 1 comes before /plot start, and the first assertion shows that it set
        // no position.
        String out = server.type("join Steve default", "Steve left 1 1 1", "Steve /plot start", "Steve left 0 60 0", "Steve right 9 64 4");
        assertFalse(out.contains("1, 1, 1"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rPosition 1 set to: 0, 60, 0\n"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rPosition 2 set to: 9, 64, 4\n"));
    }

    @Test
    void readyMakesARegionOwnedByThePlayer() throws IOException {
        start();
        // The ready attempts follow the order of the checks: first no session, then a session with
        // no points, then success. The final ready fails because a purchase ends the session,
        // which also hands the dirt back and removes flight.
        String out = server.type("join Steve default", "Steve give dirt", "Steve /plot ready", "Steve /plot start", "Steve /plot ready",
            "Steve left 0 60 0", "Steve right 9 64 4", "Steve /plot ready", "Steve info", "Steve /plot ready");
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rPlease execute the command \"/plot start\" first\n"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rPlease mark two points\n"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rRegion succefully created\n"));
        assertTrue(out.contains("allowFlight=false flying=false inventory=[DIRT]"));
        assertTrue(out.endsWith("Please execute the command \"/plot start\" first\n"));
        assertTrue(regions().contains("SelfMadeRegion_Steve_1:\n  max:\n  - 9\n  - 64\n  - 4\n  min:\n  - 0\n  - 60\n  - 0\n  owners:\n  - steve\n"));
    }

    @Test
    void readyRefusesAnOverlapAndEndsTheSessionPastTheLimit() throws IOException {
        writeConfig("general:\n  max_regions: 1\n");
        start();
        // Alex's box spans x 5 to 20 and z 2 to 20. It shares x 5 to 9, y 60 to 64 and z 2 to 4
        // with Steve's box, so it overlaps a region Alex doesn't own.
        String out = server.type("join Steve default", "join Alex default", "Steve /plot start", "Steve left 0 60 0", "Steve right 9 64 4",
            "Steve /plot ready", "Alex /plot start", "Alex left 5 60 2", "Alex right 20 64 20", "Alex /plot ready");
        assertTrue(out.endsWith("Alex: §e[SelfMadeRegion] §rYour selection overlaps a region you don't own, please mark two other points\n"));
        // Moving Alex's first corner to x 10 clears Steve's box, which ends at x 9. Steve's new
        // box is free, but his count of 1 meets the limit of 1, so his session ends with the
        // inventory handed back. The stop line then writes the counts.
        out = server.type("Alex left 10 60 0", "Alex /plot ready", "Steve give dirt", "Steve /plot start", "Steve left 30 60 0",
            "Steve right 39 64 4", "Steve /plot ready", "Steve info", "Steve /plot ready", "stop");
        assertTrue(regions().contains("SelfMadeRegion_Alex_1:"));
        assertTrue(out.contains("Steve: §e[SelfMadeRegion] §rYou have reached the maximum amounts of regions!\n"));
        assertTrue(out.contains("allowFlight=false flying=false inventory=[DIRT]"));
        assertTrue(out.contains("Please execute the command \"/plot start\" first\n"));
        String config = Files.readString(file("plugins/SelfMadeRegion/config.yml").toPath());
        assertTrue(config.contains("steve:\n  world: 1\nalex:\n  world: 1\n"));
    }

    @Test
    void regionCountsSurviveARestart() throws IOException {
        start();
        // The second ready reuses Steve's own coordinates, which are allowed because he owns the
        // overlapping region. The id ending in _2 shows that the count of 1 was read back after
        // the restart.
        server.type("join Steve default", "Steve /plot start", "Steve left 0 60 0", "Steve right 9 64 4", "Steve /plot ready", "stop");
        start();
        String out = server.type("join Steve default", "Steve /plot start", "Steve left 0 60 0", "Steve right 9 64 4", "Steve /plot ready");
        assertEquals(1, out.split("Region succefully created").length - 1);
        assertTrue(regions().contains("SelfMadeRegion_Steve_2:"));
    }
}
