/** Stand-in for Minecraft's PacketCodecs (class_9135): strings, booleans and lists. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_9135 {
    public static final class_9139<class_9129, String> field_48554 = class_9139.of(class_9129::writeString, class_9129::readString);
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);

    /** A list is its size, then each element. */
    public static <B extends class_9129, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            // The size goes out as a four-byte int, while Minecraft's list codec writes it as a
            // VarInt.
            buf.writeInt(list.size());
            list.forEach(element -> codec.encode(buf, element));
        }, buf -> {
            List<V> list = new ArrayList<>();
            for (int size = buf.readInt(); list.size() < size; ) {
                list.add(codec.decode(buf));
            }
            return list;
        });
    }
}
