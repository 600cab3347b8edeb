/** Stand-in for Minecraft's NbtCompound (class_2487): named tags, serialisable as they are. */
package net.minecraft;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements Serializable {
    private final Map<String, Serializable> entries = new LinkedHashMap<>();

    public Serializable method_10566(String key, Serializable element) {
        return entries.put(key, element);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    /** The list under key, or a new empty one; this stand-in's lists hold string tags (type 8) only. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }
}
