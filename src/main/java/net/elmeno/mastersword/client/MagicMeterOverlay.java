/*
 * Draws a vertical magic meter through the MAGIC_METER overlay callback. Each call reads the
 * player's magic, maximum and render timer from MagicMeterData, fades the whole meter in or out,
 * eases a displayed fill toward the stored amount, and draws an empty frame and two cross-faded
 * fill textures. The static fields carry this state from one call to the next.
 */
package net.elmeno.mastersword.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.util.ColorAndAlphaInterpolator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MagicMeterOverlay {

    /**
     * Gives the alpha that splits weight between the two fill textures; it is advanced each drawn
     * frame and retargeted only when the meter reaches or leaves its maximum.
     */
    private static final ColorAndAlphaInterpolator colorInterpolator = new ColorAndAlphaInterpolator(0xFF00FF5C, 0xFFFFFFFF, 0.0f, 1.0f, 5.0f);

    private static final ResourceLocation FILLED_MAGIC = new ResourceLocation("mastersword", "textures/gui/magic_full.png");
    private static final ResourceLocation FILLED_MAGIC_HALF_COST = new ResourceLocation("mastersword", "textures/gui/magic_full_half_cost.png");
    private static final ResourceLocation FILLED_MAGIC_SECOND = new ResourceLocation("mastersword", "textures/gui/magic_full_second.png");
    private static final ResourceLocation FILLED_MAGIC_SECOND_HALF_COST = new ResourceLocation("mastersword", "textures/gui/magic_full_second_half_cost.png");
    private static final ResourceLocation EMPTY_MAGIC = new ResourceLocation("mastersword", "textures/gui/magic_empty.png");
    private static final ResourceLocation EMPTY_MAGIC_HALF_COST = new ResourceLocation("mastersword", "textures/gui/magic_empty_half_cost.png");

    /**
     * Fill level actually drawn, kept across frames so the bar slides toward the stored amount; it
     * starts at 0, so the first frames rise from empty.
     */
    private static float displayedMana = 0;

    /**
     * True once the meter was last seen full, so a retarget below fires only on the frame where
     * full or not-full changes.
     */
    private static boolean transitionMinMax = false;
    private static float currentAlpha = 1.0f;
    private static float globalAlpha = 1.0f;

    public static final IGuiOverlay MAGIC_METER = ((gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft client = Minecraft.m_91087_();
        PoseStack matrices = guiGraphics.m_280168_();

        // Check if the player is in a gamemode where we shouldn't draw, like creative or spectator
        // If we're in a gamemode that isn't supposed to have a magic meter, don't render any of the following
        if (client.f_91074_ != null && !client.f_91074_.m_7500_() && !client.f_91074_.m_5833_()) {
            int currentMagic = MagicMeterData.getMagicAmount(client.f_91074_);
            int maxMagic = MagicMeterData.getMaxMagic(client.f_91074_);
            int whenNeededRenderTime = MagicMeterData.getWhenNeededRenderTimer(client.f_91074_);

            // Fade In/Fade Out, similar to the hotbar
            if (!MasterSwordCommonConfigs.ALWAYS_SHOW_MAGIC_METER.get() && whenNeededRenderTime <= 0) {
                // With the meter not forced on by config and the timer at or below 0, globalAlpha
                // steps toward 0 and snaps to exactly 0 at 0.01f; fading in mirrors this, snapping
                // to 1 at 0.91f.
                if (globalAlpha > 0.01f) {
                    globalAlpha = Mth.m_14179_(partialTick * 0.1f, globalAlpha, 0.0f);
                } else {
                    globalAlpha = 0.0f;
                }
            } else {
                if (globalAlpha < 0.91f) {
                    globalAlpha = Mth.m_14179_(partialTick * 0.1f, globalAlpha, 1.0f);
                } else {
                    globalAlpha = 1.0f;
                }
            }

            // Below 0.1f nothing is drawn, and displayedMana and the colour transition stay frozen
            // until the meter shows again.
            if (globalAlpha > 0.1f) {
                // One of two m_85836_ calls, matched by the two m_85849_ calls that close this
                // block.
                matrices.m_85836_();

                int width = client.m_91268_().m_85445_();
                int height = client.m_91268_().m_85446_();

                // Sits 320 pixels left of screen centre, shifted by the configured X; a 640-wide
                // screen with X 0 gives mana_x 0.
                int mana_x = width / 2 - 320 + MasterSwordCommonConfigs.MAGIC_METER_POSITION_X.get();
                // With Y 0 the 42-pixel frame ends at the bottom edge: height 360 gives mana_y
                // 318.
                int mana_y = height - 42 - MasterSwordCommonConfigs.MAGIC_METER_POSITION_Y.get();

                RenderSystem.setShader(GameRenderer::m_172817_);
                RenderSystem.setShaderColor(1, 1, 1, globalAlpha);
                // A stored maximum of exactly 200 picks the half-cost textures, here and for both
                // fills.
                if (MagicMeterData.getMaxMagic(client.f_91074_) == 200) {
                    RenderSystem.setShaderTexture(0, EMPTY_MAGIC_HALF_COST);
                    guiGraphics.m_280163_(EMPTY_MAGIC_HALF_COST, mana_x, mana_y, 0, 0, 16, 42, 16, 42);
                } else {
                    RenderSystem.setShaderTexture(0, EMPTY_MAGIC);
                    guiGraphics.m_280163_(EMPTY_MAGIC, mana_x, mana_y, 0, 0, 16, 42, 16, 42);
                }

                // Count up or down to the amount of magic we have
                displayedMana = Mth.m_14179_(partialTick * 0.25f, displayedMana, currentMagic);

                if (displayedMana > maxMagic) {
                    displayedMana = maxMagic;
                }

                // Truncates to 0..33 pixels, the clamp above keeping it from exceeding 33;
                // displayedMana 50 of 100 gives 16.5, drawn as 16.
                int filledHeight = (int) ((displayedMana / maxMagic) * 33.0f);
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();

                // This value and its complement weight the two fills, so their alphas add up to
                // globalAlpha.
                currentAlpha = colorInterpolator.updateAndGetAlpha(partialTick);
                RenderSystem.setShaderColor(1, 1, 1, globalAlpha * currentAlpha);

                // Both fills draw rows 33 - filledHeight to 33 of the 8x33 texture, 4 pixels
                // inside the frame, so the bar grows upward; filledHeight 16 starts at v 17 and
                // mana_y + 21.
                if (MagicMeterData.getMaxMagic(client.f_91074_) == 200) {
                    RenderSystem.setShaderTexture(0, FILLED_MAGIC_HALF_COST);
                    guiGraphics.m_280163_(FILLED_MAGIC_HALF_COST, mana_x + 4, mana_y + 4 + (33 - filledHeight), 0,
                            (33 - filledHeight), 8, filledHeight, 8, 33);
                } else {
                    RenderSystem.setShaderTexture(0, FILLED_MAGIC);
                    guiGraphics.m_280163_(FILLED_MAGIC, mana_x + 4, mana_y + 4 + (33 - filledHeight), 0,
                            (33 - filledHeight), 8, filledHeight, 8, 33);
                }

                // Lerp to the other texture based on the interpolation between white and turquoise
                RenderSystem.setShaderColor(1, 1, 1, globalAlpha * (1.0f - currentAlpha));
                // This creates the difference between our texture and the full magic texture
                if (MagicMeterData.getMaxMagic(client.f_91074_) == 200) {
                    RenderSystem.setShaderTexture(0, FILLED_MAGIC_SECOND_HALF_COST);
                    guiGraphics.m_280163_(FILLED_MAGIC_SECOND_HALF_COST, mana_x + 4, mana_y + 4 + (33 - filledHeight), 0,
                            (33 - filledHeight), 8, filledHeight, 8, 33);
                } else {
                    RenderSystem.setShaderTexture(0, FILLED_MAGIC_SECOND);
                    guiGraphics.m_280163_(FILLED_MAGIC_SECOND, mana_x + 4, mana_y + 4 + (33 - filledHeight), 0,
                            (33 - filledHeight), 8, filledHeight, 8, 33);
                }

                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.disableBlend();

                matrices.m_85836_();
                // Reset color if we switched between max and under max magic
                if (currentMagic == maxMagic && !transitionMinMax) {
                    // On first reaching the maximum, restarts from the present colour and
                    // currentAlpha toward 0xFF00FF5C, alpha 0.0f and 40.0f; as currentAlpha nears
                    // 0 the second fill takes all the weight.
                    colorInterpolator.resetTransition(
                            colorInterpolator.updateAndGetColor(partialTick, globalAlpha),
                            0xFF00FF5C, currentAlpha, 0.0f, 40.0f
                    );
                    transitionMinMax = true;
                } else if (currentMagic != maxMagic && transitionMinMax) {
                    // Leaving the maximum aims back at 0xFFFFFFFF and 1.0f, returning weight to
                    // the first fill.
                    colorInterpolator.resetTransition(
                            colorInterpolator.updateAndGetColor(partialTick, globalAlpha),
                            0xFFFFFFFF, currentAlpha, 1.0f, 40.0f
                    );
                    transitionMinMax = false;
                }
                matrices.m_85849_();
                matrices.m_85849_();
            }
        }
    });
}
