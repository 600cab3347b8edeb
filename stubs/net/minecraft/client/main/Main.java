/** Stand-in for Minecraft's client main class: a console game, one player in a singleplayer world, client and integrated server in one process. */
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import net.minecraft.class_5134;
import net.minecraft.class_743;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final class_1268 HAND = class_1268.MAIN_HAND;
    private static final List<String> CLIENT_INPUT = List.of("attack", "mine", "useblock", "use", "drop", "sprint", "inventory", "key");

    private final boolean vanillaClient;
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final class_310 client;
    private final class_746 clientPlayer;
    private final class_1937 clientWorld = new class_1937(true);
    private final class_743 input = new class_743();
    private final class_2168 commandSource;
    private boolean showMovement;
    private Runnable afterTick;
    private double shownMaxHealth = Double.NaN;

    /** Starts the server on the saved world and joins it with the offline player "Player". */
    private Main(Path gameDir, int permissionLevel, boolean vanillaClient) {
        this.vanillaClient = vanillaClient;
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
        server = new MinecraftServer(gameDir.resolve("saves").resolve("world"));
        world = server.method_30002();
        player = new class_3222(server, uuid);
        server.player = player;
        client = new class_310(server);
        clientPlayer = new class_746(uuid);
        client.field_1724 = clientPlayer;
        commandSource = new class_2168(player, permissionLevel);
        // Fabric passes a PacketSender to the JOIN event, but this call passes null.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    /**
     * Reads only --gameDir, --op (the command permission level, 4 by default) and
     * --vanilla-client, and plays in the console, while the game's own main takes many more launch
     * options and opens a window.
     */
    public static void main(String[] args) throws IOException {
        List<String> options = Arrays.asList(args);
        boolean vanillaClient = options.contains("--vanilla-client");
        Path gameDir = Path.of(option(options, "--gameDir", "."));
        new FabricLoader(gameDir);
        // Fabric Loader runs the client entrypoints on every client, but here --vanilla-client
        // skips them, and act then reads no modmenu entrypoints either.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (!vanillaClient) {
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        Main game = new Main(gameDir, Integer.parseInt(option(options, "--op", "4")), vanillaClient);
        game.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private static String option(List<String> options, String name, String fallback) {
        int index = options.indexOf(name);
        return index >= 0 && index + 1 < options.size() ? options.get(index + 1) : fallback;
    }

    /** One action a line, each line one tick; quit or the end of input saves the world. */
    private void run(BufferedReader in) throws IOException {
        // Each input line advances a set number of ticks, while the game ticks twenty times a
        // second whatever the input.
        tick();
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            line = line.strip();
            if (line.isEmpty()) {
                continue;
            }
            int ticks = act(line);
            for (int i = 0; i < ticks; i++) {
                tick();
            }
        }
        server.save();
        System.out.println("Saved the world");
    }

    /** The input tick, the server tick, the client tick event, then the server's and the client's tasks. */
    private void tick() {
        input.method_3129(false, 0.3F);
        if (showMovement) {
            System.out.println("Movement: forward " + input.field_3905 + ", sideways " + input.field_3907
                    + ", jumping " + input.field_3904 + ", sneaking " + input.field_3903);
            showMovement = false;
        }
        input.held.clear();
        if (client.field_1755 == null || !client.field_1755.method_25421()) {
            server.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // The sprint key reads as pressed for one tick only, while in the game it stays pressed as
        // long as the key is held.
        client.field_1690.field_1867.pressed = false;
        server.runTasks();
        client.runTasks();
        if (afterTick != null) {
            afterTick.run();
            afterTick = null;
        }
        double maxHealth = player.method_5996(class_5134.field_23716).method_6201();
        if (maxHealth != shownMaxHealth) {
            shownMaxHealth = maxHealth;
            System.out.println("Max health: " + maxHealth);
        }
    }

    /** Does the line's action and gives how many ticks follow it. */
    private int act(String line) {
        String[] words = line.split(" +");
        if (CLIENT_INPUT.contains(words[0]) && client.field_1755 != null) {
            System.out.println("Ignored: a screen is open");
            return 1;
        }
        switch (words[0]) {
            case "hold" -> {
                class_1792 item = words.length > 1 && words[1].equals("block") ? new class_1747("stone") : new class_1792("apple");
                player.mainHandStack = new class_1799(item);
                clientPlayer.mainHandStack = player.mainHandStack;
                System.out.println("Holding " + item);
            }
            case "attack" -> {
                class_1297 zombie = new class_1297(UUID.randomUUID());
                boolean done = AttackEntityCallback.EVENT.invoker().interact(clientPlayer, clientWorld, HAND, zombie, null) == class_1269.field_5811
                        && AttackEntityCallback.EVENT.invoker().interact(player, world, HAND, zombie, null) == class_1269.field_5811;
                System.out.println(done ? "Attacked a zombie" : "Blocked: attack");
            }
            case "mine" -> {
                // Position, direction and state go as null, while the game passes the targeted
                // block's real values.
                boolean done = AttackBlockCallback.EVENT.invoker().interact(clientPlayer, clientWorld, HAND, null, null) == class_1269.field_5811
                        && AttackBlockCallback.EVENT.invoker().interact(player, world, HAND, null, null) == class_1269.field_5811
                        && PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, null, null, null);
                System.out.println(done ? "Broke a block" : "Blocked: mine");
            }
            case "useblock" -> {
                boolean done = UseBlockCallback.EVENT.invoker().interact(clientPlayer, clientWorld, HAND, null) == class_1269.field_5811
                        && UseBlockCallback.EVENT.invoker().interact(player, world, HAND, null) == class_1269.field_5811;
                boolean placing = player.mainHandStack.method_7909() instanceof class_1747;
                System.out.println(!done ? "Blocked: use on block" : placing ? "Placed " + player.mainHandStack : "Used a block");
            }
            case "use" -> {
                boolean done = UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, HAND).getResult() == class_1269.field_5811
                        && UseItemCallback.EVENT.invoker().interact(player, world, HAND).getResult() == class_1269.field_5811;
                System.out.println(done ? "Used " + player.mainHandStack : "Blocked: use item");
            }
            case "pickup" -> {
                class_1542 item = new class_1542(new class_1799(new class_1792("apple")));
                item.method_5694(player);
                System.out.println(item.stack == class_1799.EMPTY ? "Picked up apple" : "Blocked: pick up");
            }
            case "drop" -> {
                // As in the game, the stack leaves the hand before it is dropped
                class_1799 stack = player.mainHandStack;
                player.mainHandStack = class_1799.EMPTY;
                System.out.println(player.method_7329(stack, false, true) == null ? "Blocked: drop" : "Dropped " + stack);
                player.field_7512.method_7623();
            }
            case "sprint" -> {
                client.field_1690.field_1867.pressed = true;
                clientPlayer.method_5728(true);
                afterTick = () -> System.out.println(clientPlayer.method_5624() ? "Sprinting" : "Blocked: sprint");
            }
            case "inventory" -> {
                client.method_1507(new class_490(clientPlayer));
                afterTick = () -> System.out.println(client.field_1755 instanceof class_490 ? "Inventory open" : "Blocked: inventory");
            }
            case "key" -> {
                input.held.addAll(Arrays.asList(words).subList(1, words.length));
                showMovement = true;
            }
            case "tick" -> {
                return words.length > 1 ? Integer.parseInt(words[1]) : 1;
            }
            case "click" -> {
                String label = line.substring("click".length()).strip();
                class_4185 button = client.field_1755 == null ? null : client.field_1755.buttons.stream()
                        .filter(b -> b.getMessage().toString().contains(label)).findFirst().orElse(null);
                System.out.println(button == null ? "No button " + label : "Clicked " + button.getMessage());
                if (button != null) {
                    button.press();
                }
            }
            case "esc" -> {
                System.out.println(client.field_1755 == null ? "No screen is open" : "Esc");
                if (client.field_1755 != null) {
                    client.field_1755.method_25419();
                }
            }
            case "mods" -> {
                List<ModMenuApi> menus = vanillaClient ? List.of() : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
                if (menus.isEmpty()) {
                    System.out.println("Mod Menu is not installed");
                }
                for (ModMenuApi api : menus) {
                    client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                }
            }
            case "set" -> {
                String label = String.join(" ", Arrays.asList(words).subList(1, words.length - 1));
                boolean done = client.field_1755 instanceof ClothConfigScreen screen && screen.set(label, words[words.length - 1]);
                System.out.println(done ? "Set " + label + " to " + words[words.length - 1] : "No field " + label);
            }
            // The same player object joins again with no DISCONNECT event first, while in the game
            // leaving fires DISCONNECT and a rejoin creates a new player entity.
            case "rejoin" -> {
                System.out.println("Rejoined the world");
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
            }
            default -> {
                if (line.startsWith("/")) {
                    try {
                        server.commands.execute(line.substring(1), commandSource);
                    } catch (CommandSyntaxException e) {
                        System.out.println("[chat] error: " + e.getMessage());
                    }
                } else {
                    System.out.println("Unknown action: " + line);
                }
            }
        }
        return 1;
    }
}
