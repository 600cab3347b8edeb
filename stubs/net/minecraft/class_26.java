/** Stand-in for Minecraft's PersistentStateManager (class_26): states cached per id, saved in the world's data folder. */
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path dataDir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> read(type, key));
    }

    private <T extends class_18> T read(class_18.class_8645<T> type, String id) {
        Path file = dataDir.resolve(id + ".dat");
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        // Java deserialisation with null registries and no data fixing; Minecraft reads gzipped
        // NBT.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return type.loader().apply((class_2487) in.readObject(), null);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(dataDir);
            for (Map.Entry<String, class_18> entry : states.entrySet()) {
                if (entry.getValue().isDirty()) {
                    // Saved with Java serialisation, where Minecraft writes compressed NBT files.
                    try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataDir.resolve(entry.getKey() + ".dat")))) {
                        out.writeObject(entry.getValue().method_75(new class_2487(), null));
                    }
                    entry.getValue().setDirty(false);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
