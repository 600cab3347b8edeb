/** Stand-in for Fabric Loader's client launch: reads fabric.mod.json, applies its mixins and starts the game through a transforming class loader. */
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class KnotClient {
    static GameClassLoader loader;

    /**
     * Unlike Fabric Loader's Knot, only the classpath fabric.mod.json is read and no other mods
     * are loaded.
     */
    public static void main(String[] args) throws Throwable {
        loader = new GameClassLoader(KnotClient.class.getClassLoader());
        JsonObject mod;
        try (InputStream in = loader.getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // A client without the mod gets none of its client mixins.
        boolean vanillaClient = Arrays.asList(args).contains("--vanilla-client");
        // Fabric Loader's KnotClient always sets the client side; --vanilla-client is this stub's
        // own switch.
        MixinEnvironment.getDefaultEnvironment().setSide(vanillaClient ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Defines the game's, the stand-ins' and the mod's classes itself, each passed through the mixin transformer. */
    static class GameClassLoader extends ClassLoader {
        private static final String[] LIBRARIES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
                "org.objectweb.", "com.google.", "org.slf4j.", "net.fabricmc.loader.impl."};

        GameClassLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (Arrays.stream(LIBRARIES).anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes = readClass(name);
                    if (bytes == null) {
                        return super.loadClass(name, resolve);
                    }
                    byte[] transformed = MixinServiceKnot.transformer().transformClassBytes(name, name, bytes);
                    if (transformed != bytes) {
                        System.out.println("[Knot] Applied mixins to " + name);
                    }
                    // Defined with no code source or protection domain, unlike Knot's class
                    // loader.
                    type = defineClass(name, transformed, 0, transformed.length);
                }
                if (resolve) {
                    resolveClass(type);
                }
                return type;
            }
        }

        byte[] readClass(String name) throws ClassNotFoundException {
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
