/** Stand-in for Minecraft's MinecraftClient (class_310): the player, the options, the current screen and queued tasks. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final MinecraftServer server;
    public final class_327 textRenderer = new class_327();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** A client playing on the given integrated server. */
    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens the screen at 400x240 and draws it once; null closes the current one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 400, 240);
            screen.method_25394(new class_332(), 0, 0, 0.0F);
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
