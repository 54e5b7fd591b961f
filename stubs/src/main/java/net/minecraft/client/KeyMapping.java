// Stand-in for Minecraft 1.20.1 net.minecraft.client.KeyMapping: named key binding with down state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.defaultKey = this.key;
        this.category = category;
        ALL.put(name, this);
    }

    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : getAll(key)) {
            mapping.setDown(down);
        }
    }

    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : getAll(key)) {
            ++mapping.clickCount;
        }
    }

    public static void releaseAll() {
        for (KeyMapping mapping : ALL.values()) {
            mapping.release();
        }
    }

    public static List<KeyMapping> getAll(InputConstants.Key key) {
        List<KeyMapping> found = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key)) {
                found.add(mapping);
            }
        }
        return found;
    }

    public boolean isDown() {
        // Plain stored state; Forge's isDown also requires the mapping's key conflict context and
        // modifier to be active.
        return isDown;
    }

    public boolean m_90857_() {
        return isDown();
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public boolean m_90859_() {
        return consumeClick();
    }

    private void release() {
        clickCount = 0;
        setDown(false);
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        // Takes effect at once because every lookup scans all mappings, while in the game the
        // key-to-mapping table is only rebuilt by resetMapping.
        this.key = key;
    }

    public boolean same(KeyMapping other) {
        return key.equals(other.key);
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }

    public boolean matches(int keyCode, int scanCode) {
        if (keyCode == InputConstants.UNKNOWN.getValue()) {
            return key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scanCode;
        }
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keyCode;
    }

    public boolean matchesMouse(int button) {
        return key.getType() == InputConstants.Type.MOUSE && key.getValue() == button;
    }

    @Override
    public int compareTo(KeyMapping other) {
        // Compares raw strings, while the game orders categories by a fixed table and names by
        // their translated text.
        return category.equals(other.category) ? name.compareTo(other.name) : category.compareTo(other.category);
    }

    @Override
    public String toString() {
        return name + "=" + key;
    }
}
