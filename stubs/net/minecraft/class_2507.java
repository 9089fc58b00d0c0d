// Stand-in for Minecraft 1.21.5's NbtIo (net.minecraft.nbt.NbtIo), not the real class: writes and reads an
// uncompressed NBT file (a named root compound; byte, int, long, string, list and compound tags).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class class_2507 {
    private static final byte END = 0;
    private static final byte BYTE = 1;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte STRING = 8;
    private static final byte LIST = 9;
    private static final byte COMPOUND = 10;

    private class_2507() {
    }

    /** write */
    public static void method_10630(class_2487 compound, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            write(out, compound);
        }
    }

    /** read: null when there is no file */
    public static class_2487 method_10633(Path path) throws IOException {
        if (!Files.exists(path)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            if (in.readByte() != COMPOUND) {
                throw new IOException("Root tag must be a named compound tag");
            }
            in.readUTF();
            return (class_2487) read(in, COMPOUND);
        }
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) {
            return BYTE;
        } else if (value instanceof Integer) {
            return INT;
        } else if (value instanceof Long) {
            return LONG;
        } else if (value instanceof String) {
            return STRING;
        }
        // Any value that is not a byte, int, long, string or list is written as a compound here,
        // while Minecraft's NbtIo writes every tag type under its own id.
        return value instanceof class_2499 ? LIST : COMPOUND;
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        switch (typeOf(value)) {
            case BYTE -> out.writeByte((Byte) value);
            case INT -> out.writeInt((Integer) value);
            case LONG -> out.writeLong((Long) value);
            case STRING -> out.writeUTF((String) value);
            case LIST -> {
                class_2499 list = (class_2499) value;
                out.writeByte(list.isEmpty() ? END : typeOf(list.get(0)));
                out.writeInt(list.size());
                for (class_2520 element : list) {
                    write(out, element);
                }
            }
            default -> {
                for (Map.Entry<String, Object> entry : ((class_2487) value).entries.entrySet()) {
                    out.writeByte(typeOf(entry.getValue()));
                    out.writeUTF(entry.getKey());
                    write(out, entry.getValue());
                }
                out.writeByte(END);
            }
        }
    }

    private static Object read(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case BYTE:
                return in.readByte();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case STRING:
                return in.readUTF();
            case LIST:
                byte elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add((class_2520) read(in, elementType));
                }
                return list;
            case COMPOUND:
                class_2487 compound = new class_2487();
                for (byte tag = in.readByte(); tag != END; tag = in.readByte()) {
                    String key = in.readUTF();
                    compound.entries.put(key, read(in, tag));
                }
                return compound;
            default:
                // Short, float, double and array tags come here and are refused, though
                // Minecraft's NbtIo reads them.
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
