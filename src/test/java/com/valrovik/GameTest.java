/*
 * Runs the mod end to end: each test may write a config into its own temporary game directory,
 * then starts a separate JVM with Fabric's Knot client launcher on that directory. It pipes
 * console lines into the game's standard input and reads back everything the game printed. Checks
 * then look for expected lines in order with assertInOrder, or test for absent text and for
 * counts. A test that calls play twice reuses the same gameDir, so the second game starts from
 * whatever the first left on disk.
 */
package com.valrovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job, each played from the start as a player would. Mixin bootstraps once a JVM, so
 * every game runs in a JVM of its own.
 */
@Timeout(120)
class GameTest {
    /**
     * JUnit makes a fresh directory for each test method, so saved worlds and configs never leak
     * from one test into another.
     */
    @TempDir
    Path gameDir;

    /** Starts the launcher on gameDir, types the lines and then quit, and gives all it printed. */
    private String play(List<String> options, String... lines) throws Exception {
        // java.home gives the running Java's own binary and java.class.path passes on the test's
        // class path, so the child game loads the same classes that the test compiled against.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient",
                "--gameDir", gameDir.toString()));
        // Extra options go after --gameDir as launcher arguments, for example --vanilla-client or
        // --op 1.
        command.addAll(options);
        // Standard error is merged into standard output so that log lines and errors land in the
        // one string being searched, and only one pipe has to be drained.
        Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            // All input is sent at once, with quit appended so the game ends, and closing the
            // stream marks end of input; a game that never exits leaves readAllBytes blocked until
            // the 120-second timeout fails the test.
            in.write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes returns only once the child closes its output. The exit code from waitFor
        // is not checked, so a crash shows up only as missing text.
        String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return output;
    }

    private String play(String... lines) throws Exception {
        return play(List.of(), lines);
    }

    /** Each text appears in the output after the one before it. */
    private static void assertInOrder(String output, String... texts) {
        int from = 0;
        for (String text : texts) {
            // Each search starts just past the previous match, so a text listed twice needs two
            // separate occurrences in the output.
            int at = output.indexOf(text, from);
            assertTrue(at >= 0, "Missing, in this order: " + text + "\n" + output);
            from = at + text.length();
        }
    }

    private void writeConfig(String json) throws IOException {
        // ModConfig reads this file on its first get, so it has to be in place before play starts
        // the game.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/valrovik.json"), json);
    }

    @Test
    void startAppliesTheMixinsAndCallsAllThreeEntrypoints() throws Exception {
        assertInOrder(play("pickup", "esc", "mods"),
                "Applied mixins to net.minecraft.class_1657", "Initializing ValroVik Mod",
                "Applied mixins to net.minecraft.class_743", "Max health: 20.0",
                "Applied mixins to net.minecraft.class_1542", "Unlock: Pick Up Items", "Heart Cost Configuration");
    }

    @Test
    void joinSetsMaxHealthFromTheUnlocksFlooredAtTheMinimum() throws Exception {
        writeConfig("{\"startingMaxHealth\": 10.0, \"unlockCost\": 2.0, \"minimumMaxHealth\": 4.0}");
        // The test expects max health to be the start minus the cost per unlock: two unlocks give
        // 10 - 2 × 2 = 6. After unlockall, 15 unlocks would give 10 - 30 = -20, which is raised to
        // the minimum of 4.
        assertInOrder(play("/valrovik unlock jump", "/valrovik unlock sprint", "rejoin", "/valrovik unlockall", "rejoin"),
                "Max health: 10.0", "Rejoined", "Max health: 6.0", "Rejoined", "Max health: 4.0");
    }

    @Test
    void attackIsBlockedWithAPromptUntilPaidFor() throws Exception {
        assertInOrder(play("attack", "click PAY", "attack"),
                "Unlock: Attack", "Blocked: attack", "Max health: 18.0", "Attacked a zombie");
    }

    @Test
    void mineIsBlockedWithAPromptUntilPaidFor() throws Exception {
        assertInOrder(play("mine", "click PAY", "mine"),
                "Unlock: Break Blocks", "Blocked: mine", "Max health: 18.0", "Broke a block");
    }

    @Test
    void useOnBlockNeedsPlaceForABlockItemAndInteractForAnythingElse() throws Exception {
        // The held item decides the ability: with a block, the prompt is for placing, and after
        // paying the stone is placed; with an ordinary item, the same action prompts for
        // interacting instead.
        assertInOrder(play("hold block", "useblock", "click PAY", "useblock", "hold item", "useblock"),
                "Unlock: Place Blocks", "Blocked: use on block", "Placed stone",
                "Unlock: Interact with Blocks", "Blocked: use on block");
    }

    @Test
    void useItemIsBlockedWithAPromptUntilPaidFor() throws Exception {
        assertInOrder(play("hold item", "use", "click PAY", "use"),
                "Unlock: Use Items", "Blocked: use item", "Used apple");
    }

    @Test
    void serverGatesBlockAClientWithoutTheMod() throws Exception {
        // With --vanilla-client, the server's request to show the prompt finds no receiver, so the
        // test expects only the blocks enforced on the server side. After unlockall the same four
        // actions go through, and use still reports stone because the block is still held.
        String output = play(List.of("--vanilla-client"), "hold block", "attack", "mine", "useblock", "use",
                "/valrovik unlockall", "attack", "mine", "useblock", "use");
        assertInOrder(output, "no receiver for valrovik:show_unlock_screen", "Blocked: attack", "Blocked: mine",
                "Blocked: use on block", "Blocked: use item",
                "Attacked a zombie", "Broke a block", "Placed stone", "Used stone");
        // class_743 must not be named at all, so the mixin line for it that the start test expects
        // does not appear in this mode.
        assertFalse(output.contains("class_743"), output);
    }

    @Test
    void pickupIsBlockedAndPromptsAtMostOnceIn40Ticks() throws Exception {
        // The first pickup is at server tick 1: tick 40 stays quiet, tick 41 prompts again.
        String output = play("pickup", "esc", "tick 37", "pickup", "pickup", "click PAY", "pickup");
        assertInOrder(output, "Blocked: pick up", "Unlock: Pick Up Items", "Esc", "Blocked: pick up",
                "Blocked: pick up", "Unlock: Pick Up Items", "Picked up apple");
        // With a limit of -1, split keeps trailing empty pieces, so the piece count minus one is
        // the exact number of matches even when a match ends the output: "a X b X" gives 3 pieces,
        // hence 2 prompts.
        assertEquals(2, output.split("Unlock: Pick Up Items", -1).length - 1, output);
    }

    @Test
    void dropIsBlockedWithAPromptUntilPaidFor() throws Exception {
        // The blocked drop gives the apple back, so the paid drop still has it.
        assertInOrder(play("hold item", "drop", "click PAY", "drop"),
                "Blocked: drop", "Unlock: Drop Items", "Max health: 18.0", "Dropped apple");
    }

    @Test
    void sprintIsForcedOffWithAPromptUntilPaidFor() throws Exception {
        assertInOrder(play("sprint", "click PAY", "sprint"),
                "Unlock: Sprint", "Blocked: sprint", "Max health: 18.0", "Sprinting");
    }

    @Test
    void inventoryIsClosedWithAPromptUntilPaidFor() throws Exception {
        assertInOrder(play("inventory", "click PAY", "inventory"),
                "Unlock: Open Inventory", "Blocked: inventory", "Max health: 18.0", "Inventory open");
    }

    @Test
    void lockedMovementKeysAreDroppedAndTheAxesRecomputed() throws Exception {
        // Only backward and right are unlocked, so forward and left are dropped, leaving back at
        // -1.0 and right at -1.0, while jump and sneak stay false. After unlockall, forward and
        // left give 1.0 on each axis.
        assertInOrder(play("/valrovik unlock move_backward", "/valrovik unlock strafe_right",
                        "key forward back left right jump sneak", "esc", "/valrovik unlockall", "key forward left jump sneak"),
                "Movement: forward -1.0, sideways -1.0, jumping false, sneaking false", "Unlock: Move Forward",
                "Movement: forward 1.0, sideways 1.0, jumping true, sneaking true");
    }

    @Test
    void promptShowsCostAndAbilityAndADeclineChangesNothing() throws Exception {
        String output = play("attack", "click NOT NOW", "attack", "esc", "attack");
        // A decline or Esc leaves attack locked, so every later attack prompts again.
        assertInOrder(output, "[screen] Charge 1 Heart?", "[screen] Unlock: Attack", "PAY 1 HEART]", "[screen] [NOT NOW]",
                "Clicked NOT NOW", "Unlock: Attack", "Esc", "Unlock: Attack", "Blocked: attack");
        assertFalse(output.contains("Max health: 18.0"), output);
    }

    @Test
    void payingIsRefusedRatherThanClampedBelowTheMinimum() throws Exception {
        // With cost 2 and minimum 17, the first payment gives 20 - 2 = 18. A second payment would
        // give 16, which is below 17, so it is refused rather than set to 17, and mining stays
        // blocked.
        writeConfig("{\"startingMaxHealth\": 20.0, \"unlockCost\": 2.0, \"minimumMaxHealth\": 17.0}");
        String output = play("attack", "click PAY", "mine", "click PAY", "mine");
        assertInOrder(output, "Max health: 18.0", "Unlock: Break Blocks", "Clicked", "Unlock: Break Blocks", "Blocked: mine");
        assertFalse(output.contains("Max health: 17.0") || output.contains("Max health: 16.0"), output);
    }

    @Test
    void debugLetsPickupAndDropThroughUntilToggledOff() throws Exception {
        assertInOrder(play("hold item", "/valrovik debug", "pickup", "drop", "/valrovik debug", "pickup"),
                "Debug mode is now ON", "Picked up apple", "Dropped apple", "Debug mode is now OFF", "Blocked: pick up");
    }

    @Test
    void unlockCommandUnlocksByNameAndRefusesAnUnknownOne() throws Exception {
        assertInOrder(play("/valrovik unlock jump", "key jump", "/valrovik unlock flying"),
                "Unlocked JUMP", "jumping true", "error: Invalid ability");
    }

    @Test
    void unlockallUnlocksEveryAbility() throws Exception {
        assertInOrder(play("/valrovik unlockall", "attack", "inventory", "/valrovik status"),
                "Unlocked all abilities", "Attacked a zombie", "Inventory open", "Unlocked abilities (15)");
    }

    @Test
    void resetLocksEverythingAgainAndRestoresMaxHealth() throws Exception {
        assertInOrder(play("attack", "click PAY", "/valrovik reset", "attack"),
                "Max health: 18.0", "Reset unlocks and health", "Max health: 20.0", "Blocked: attack");
    }

    @Test
    void statusListsTheUnlocksForOperatorsOnly() throws Exception {
        assertInOrder(play("/valrovik unlock sprint", "/valrovik status"), "Unlocked abilities (1): [SPRINT]");
        // This second game reuses the world, but with --op 1 the status subcommand's requirement
        // fails, so the dispatcher skips it and reports the command as unknown.
        assertInOrder(play(List.of("--op", "1"), "/valrovik status"), "error: Unknown or incomplete command");
    }

    @Test
    void unlocksAreSavedWithTheWorldAndLoadedOnTheNextStart() throws Exception {
        play("attack", "click PAY");
        // The first game pays and quits in the same gameDir, so the second one starts with 18 max
        // health and attack already unlocked.
        assertInOrder(play("attack"), "Max health: 18.0", "Attacked a zombie");
    }

    @Test
    void configScreenSavesCostsThatPromptsAndHealthThenUse() throws Exception {
        // The first Save is refused because "x" is not a number. Once saved, a cost of 4 HP shows
        // as 2 hearts. Paying takes the current 20 down to 16, and the rejoin applies the new
        // start of 30 less the 4 paid, giving 26.
        String output = play("mods", "set Unlock Cost x", "click Save", "set Unlock Cost 4", "set Starting Max Health 30",
                "click Save", "attack", "click PAY", "rejoin");
        assertInOrder(output, "Unlock Cost (HP): 2.0 (default 2.0", "not a number, nothing saved",
                "Charge 2 Hearts?", "Max health: 16.0", "Max health: 26.0");
        String json = Files.readString(gameDir.resolve("config/valrovik.json"));
        // Gson pretty printing writes ": " between a name and its value, which these exact strings
        // rely on.
        assertTrue(json.contains("\"unlockCost\": 4.0") && json.contains("\"startingMaxHealth\": 30.0"), json);
    }
}
