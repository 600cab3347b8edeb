/** Stand-in for Minecraft's integrated server: the overworld, its one player, ticks, queued tasks and commands. */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    public class_3222 player;
    private final class_3218 overworld;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    /** Starts the server on the world saved in saveDir; the commands register now. */
    public MinecraftServer(Path saveDir) {
        this.overworld = new class_3218(this, saveDir.resolve("data"));
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, null);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public int method_3780() {
        return ticks;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        ticks++;
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void save() {
        overworld.method_17983().save();
    }
}
