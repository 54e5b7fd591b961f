// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.platform.Window: a window size without a real window.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width;
    private int height;
    private double guiScale = 1.0D;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    /**
     * Recomputed on each call here; Minecraft instead returns the value it stored when the GUI
     * scale was last set.
     */
    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85445_() {
        return getGuiScaledWidth();
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / guiScale);
    }

    public int m_85446_() {
        return getGuiScaledHeight();
    }
}
