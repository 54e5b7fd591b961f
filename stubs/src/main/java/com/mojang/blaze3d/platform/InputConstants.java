// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.platform.InputConstants: key identities (type + code), no GLFW window.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    /**
     * Only keys already made through getOrCreate are found here; Minecraft also builds a key from
     * a name with a known type prefix before it throws.
     */
    public static Key getKey(String name) {
        for (Type type : Type.values()) {
            for (Key key : type.map.values()) {
                if (key.getName().equals(name)) {
                    return key;
                }
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final Map<Integer, Key> map = new HashMap<>();
        private final String defaultPrefix;

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public Key getOrCreate(int value) {
            return map.computeIfAbsent(value, v -> new Key(defaultPrefix + "." + v, this, v));
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
