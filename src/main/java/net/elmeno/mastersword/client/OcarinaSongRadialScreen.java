/*
 * Shows a radial wheel for choosing an ocarina song and sends the chosen song id to the server
 * when the menu key is released. The constructor builds the option list: Free Play (id 0) first,
 * then every song whose bit is set in the availability mask. It starts the selection on the option
 * that matches the current song. Each frame, render derives the wheel's size from the screen size
 * and option count, updates the selection from the mouse angle, and then draws the wedges,
 * dividers, labels and centre readout. The label size and placement come from a search that tries
 * scales and radii until no label overflows or overlaps.
 */
package net.elmeno.mastersword.client;

import java.util.ArrayList;
import java.util.List;

import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.SelectOcarinaSongC2SPacket;
import net.elmeno.mastersword.util.OcarinaSong;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OcarinaSongRadialScreen extends Screen {

    /**
     * Limits used by getOuterRadius: the cap starts at 128, grows by 7 for each option beyond
     * five, stops at 156, and the radius never drops below 74.
     */
    private static final int BASE_MAX_OUTER_RADIUS = 128;
    private static final int ABSOLUTE_MAX_OUTER_RADIUS = 156;
    private static final int MIN_OUTER_RADIUS = 74;
    /**
     * Fraction of the smaller screen dimension that the outer radius may use.
     */
    private static final double SCREEN_RADIUS_SCALE = 0.36D;
    /**
     * The inner radius is 0.4 of the outer radius, with a floor of 28. The dead zone is 0.8 of the
     * inner radius; inside it the mouse leaves the selection unchanged.
     */
    private static final double INNER_RADIUS_SCALE = 0.4D;
    private static final double DEAD_ZONE_SCALE = 0.8D;
    /**
     * Bounds of the label radius search, as fractions of the outer radius.
     */
    private static final double BASE_NAME_RADIUS_SCALE = 0.69D;
    private static final double MAX_NAME_RADIUS_SCALE = 0.82D;
    /**
     * Label scales are tried from 0.86 down to 0.66 in steps of 0.02.
     */
    private static final float BASE_LABEL_TEXT_SCALE = 0.86F;
    private static final float MIN_LABEL_TEXT_SCALE = 0.66F;
    private static final float LABEL_SCALE_STEP = 0.02F;
    private static final int LABEL_LINE_GAP = 0;
    /**
     * Total clearance required between neighbouring label boxes; half of it is added to each side
     * of each box.
     */
    private static final double LABEL_GAP = 8.0D;
    /**
     * Minimum distance between a label's outer edge and the rim of the wheel.
     */
    private static final double OUTER_LABEL_PADDING = 8.0D;
    private static final float CENTER_TITLE_SCALE = 0.82F;
    private static final float CENTER_SONG_SCALE = 0.9F;
    private static final float MIN_CENTER_SONG_SCALE = 0.65F;
    private static final int CENTER_LINE_GAP = 2;

    private static final int SCREEN_DARKEN_COLOR = 0x48000000;
    private static final int RADIAL_BACKGROUND_COLOR = 0xD81A1D24;
    private static final int CENTER_BACKGROUND_COLOR = 0xEE101218;
    private static final int OUTER_BORDER_COLOR = 0xB0C5CAD2;
    private static final int OUTER_BORDER_SECONDARY_COLOR = 0x556F7680;
    private static final int INNER_BORDER_COLOR = 0xAAB8BEC8;
    private static final int INNER_BORDER_SECONDARY_COLOR = 0x663F4650;
    private static final int DIVIDER_COLOR = 0x457C8490;
    private static final int SELECTED_WEDGE_COLOR = 0x263C424D;
    /**
     * Alpha byte combined with the song colour for the selected arc.
     */
    private static final int SELECTED_ARC_ALPHA = 0xDC;
    private static final int LABEL_TEXT_COLOR = 0xFFFFFFFF;
    private static final int CENTER_TITLE_COLOR = 0xFFAAAAAA;
    private static final int CENTER_EMPTY_COLOR = 0xFFAAAAAA;
    /**
     * Plain RGB with no alpha byte; callers add the alpha.
     */
    private static final int DEFAULT_SONG_RGB = 0x8FA3B8;

    /**
     * The list index doubles as the slot number on the wheel. Slot i is centred at -90° +
     * i*segment, so slot 0 is at the top and slots run clockwise on screen because screen y grows
     * downward.
     */
    private final List<SongOption> options = new ArrayList<>();
    /**
     * Always a valid index into options: it starts in range, and updateSelection reduces it modulo
     * the option count.
     */
    private int selectedIndex;

    public OcarinaSongRadialScreen(int availableSongMask, int currentSongId) {
        super(Component.literal("Ocarina Song Selector"));
        this.options.add(new SongOption(0, Component.translatable("gui.mastersword.ocarina.free_play"), null));
        for (OcarinaSong song : OcarinaSong.values()) {
            // Song id n maps to mask bit n-1, so a song with id 3 is tested against the value 4.
            int bit = 1 << (song.getId() - 1);
            if ((availableSongMask & bit) != 0) {
                this.options.add(new SongOption(song.getId(), song.getDisplayName(), song));
            }
        }

        // Falls back to Free Play when currentSongId is not among the available options.
        this.selectedIndex = 0;
        for (int i = 0; i < this.options.size(); i++) {
            if (this.options.get(i).id() == currentSongId) {
                this.selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Releasing the song menu key commits the highlighted option and closes the screen; any other
     * key goes to the default handling.
     */
    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        if (ModKeyMappings.OCARINA_SONG_MENU.matches(keyCode, scanCode)) {
            confirmSelection();
            this.onClose();
            return true;
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // No-op - the screen is darkened with a translucent fill at the start of render() instead.
    }

    /**
     * Drawing order matters because each fill paints over the previous ones: backdrop disc,
     * selected wedge, rim, dividers, inner disc, labels, centre text.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.width / 2;
        int cy = this.height / 2;
        int outerR = getOuterRadius();
        // Example: an outer radius of 128 gives an inner radius of round(51.2) = 51 and a dead
        // zone of 40.8.
        int innerR = Math.max(28, (int) Math.round(outerR * INNER_RADIUS_SCALE));
        double deadZoneRadius = innerR * DEAD_ZONE_SCALE;
        LabelLayout labelLayout = getLabelLayout(outerR);
        double songNameRadius = labelLayout.radius();
        float labelTextScale = labelLayout.scale();
        int optionCount = getOptionCount();
        guiGraphics.fill(0, 0, this.width, this.height, SCREEN_DARKEN_COLOR);

        // The selection is updated before any drawing so the highlight follows the mouse in the
        // same frame.
        updateSelection(mouseX, mouseY, cx, cy, deadZoneRadius);

        // Angular width of one slot; six options give 60°.
        double segment = (Math.PI * 2.0D) / optionCount;
        drawFilledCircle(guiGraphics, cx, cy, outerR, RADIAL_BACKGROUND_COLOR);

        int selectedIndex = getSelectedOptionIndex();
        if (selectedIndex >= 0) {
            // The wedge spans half a segment on each side of the slot centre. With six options,
            // slot 1 is centred at -30° and its wedge runs from -60° to 0°.
            double rawSelectedStart = -Math.PI / 2.0D + (selectedIndex * segment);
            double startAngle = rawSelectedStart - (segment / 2.0D);
            double endAngle = startAngle + segment;
            drawFilledRingSegment(guiGraphics, cx, cy, innerR + 2, outerR - 2, startAngle, endAngle, SELECTED_WEDGE_COLOR);
            // The coloured arc sits just outside the inner disc and is inset 3° at each end so it
            // stays clear of the dividers.
            drawArc(
                guiGraphics,
                cx,
                cy,
                innerR + 4,
                startAngle + Math.toRadians(3.0D),
                endAngle - Math.toRadians(3.0D),
                withAlpha(getOptionRgb(selectedIndex), SELECTED_ARC_ALPHA)
            );
        }

        drawCircleOutline(guiGraphics, cx, cy, outerR, OUTER_BORDER_COLOR);
        drawCircleOutline(guiGraphics, cx, cy, outerR - 1, OUTER_BORDER_SECONDARY_COLOR);

        // Dividers are drawn only with two or more options. They lie half a segment before each
        // slot centre, on the same edges as the selected wedge.
        if (optionCount > 1) {
            for (int i = 0; i < optionCount; i++) {
                double boundaryAngle = -Math.PI / 2.0D + (i * segment) - (segment / 2.0D);
                int linePadding = 2;
                int outerLineRadius = outerR - linePadding;
                int innerLineRadius = innerR + linePadding;
                int lineX1 = cx + (int) Math.round(Math.cos(boundaryAngle) * innerLineRadius);
                int lineY1 = cy + (int) Math.round(Math.sin(boundaryAngle) * innerLineRadius);
                int lineX2 = cx + (int) Math.round(Math.cos(boundaryAngle) * outerLineRadius);
                int lineY2 = cy + (int) Math.round(Math.sin(boundaryAngle) * outerLineRadius);
                drawLine(guiGraphics, lineX1, lineY1, lineX2, lineY2, DIVIDER_COLOR);
            }
        }

        // Filling radius innerR+2 and then innerR on top of it leaves a 2-pixel border band.
        drawFilledCircle(guiGraphics, cx, cy, innerR + 2, INNER_BORDER_COLOR);
        drawFilledCircle(guiGraphics, cx, cy, innerR, CENTER_BACKGROUND_COLOR);
        drawCircleOutline(guiGraphics, cx, cy, innerR - 1, INNER_BORDER_SECONDARY_COLOR);

        for (int i = 0; i < optionCount; i++) {
            // Each label is centred on its slot's centre angle at the radius chosen by
            // getLabelLayout.
            double angle = -Math.PI / 2.0D + (i * segment);
            int nameX = cx + (int) Math.round(Math.cos(angle) * songNameRadius);
            int nameY = cy + (int) Math.round(Math.sin(angle) * songNameRadius);
            drawScaledCenteredMultilineText(guiGraphics, getOptionLabelLines(i), nameX, nameY, labelTextScale, LABEL_TEXT_COLOR);
        }

        drawCenterSelection(guiGraphics, cx, cy, innerR);

        // Called last so that anything drawn by the base screen appears above the wheel.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    private String[] getSongLabelLines(OcarinaSong song) {
        return splitSongName(song.getDisplayName().getString());
    }

    /**
     * Free Play (id 0) uses fixed two-line text on the ring, while the centre readout uses its
     * translatable label.
     */
    private String[] getOptionLabelLines(int index) {
        SongOption option = this.options.get(index);
        if (option.id() == 0) {
            return new String[]{"Free", "Play"};
        }
        return getSongLabelLines(option.song());
    }

    private int getOptionCount() {
        return this.options.size();
    }

    private int getSelectedOptionIndex() {
        return this.selectedIndex;
    }

    /**
     * Free Play has no song, so it takes the default colour.
     */
    private int getOptionRgb(int index) {
        OcarinaSong song = this.options.get(index).song();
        return song == null ? DEFAULT_SONG_RGB : getSongRgb(song);
    }

    /**
     * Breaks a name into ring label lines. "Song of Time" becomes "Song" / "of Time". "Epona's
     * Song" becomes "Epona's" / "Song". A blank or null name gives a single empty line.
     */
    private String[] splitSongName(String songName) {
        if (songName == null || songName.isBlank()) {
            return new String[]{""};
        }

        if (songName.startsWith("Song of ")) {
            String suffix = songName.substring("Song of ".length());
            return new String[]{"Song", "of " + suffix};
        }

        if (songName.endsWith("'s Song")) {
            // Removes the length of " Song" (5 characters), which keeps the possessive "'s" on the
            // first line.
            return new String[]{songName.substring(0, songName.length() - " Song".length()), "Song"};
        }

        String[] words = songName.split("\\s+");
        if (words.length == 1) {
            return new String[]{songName};
        }
        if (words.length == 2) {
            return new String[]{words[0], words[1]};
        }

        // The midpoint rounds down, so an odd word count puts the extra word on the second line;
        // five words split 2 / 3.
        int midpoint = words.length / 2;
        StringBuilder firstLine = new StringBuilder();
        StringBuilder secondLine = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            if (i < midpoint) {
                if (!firstLine.isEmpty()) {
                    firstLine.append(" ");
                }
                firstLine.append(words[i]);
            } else {
                if (!secondLine.isEmpty()) {
                    secondLine.append(" ");
                }
                secondLine.append(words[i]);
            }
        }

        return new String[]{firstLine.toString(), secondLine.toString()};
    }

    /**
     * Tries the largest scale first and, within each scale, radii from the minimum upward in
     * 1-pixel steps; the first layout that fits wins, so text size is favoured over radius. With
     * an outer radius of 128, radii from 88.32 to 104.96 are tried. If nothing fits, it returns
     * the maximum radius and minimum scale anyway.
     */
    private LabelLayout getLabelLayout(int outerR) {
        double minimumRadius = outerR * BASE_NAME_RADIUS_SCALE;
        double maximumRadius = outerR * MAX_NAME_RADIUS_SCALE;
        int optionCount = getOptionCount();
        if (optionCount <= 1) {
            return new LabelLayout(minimumRadius, BASE_LABEL_TEXT_SCALE);
        }

        // The 0.001 tolerance keeps float rounding in the repeated subtraction from skipping the
        // final 0.66 step.
        for (float labelScale = BASE_LABEL_TEXT_SCALE; labelScale >= (MIN_LABEL_TEXT_SCALE - 0.001F); labelScale -= LABEL_SCALE_STEP) {
            for (double labelRadius = minimumRadius; labelRadius <= maximumRadius; labelRadius += 1.0D) {
                if (labelLayoutFits(outerR, labelRadius, labelScale)) {
                    return new LabelLayout(labelRadius, labelScale);
                }
            }
        }

        return new LabelLayout(maximumRadius, MIN_LABEL_TEXT_SCALE);
    }

    /**
     * Coordinates here are relative to the wheel centre. A layout fits only when every label box
     * stays inside the rim padding and no two padded boxes overlap.
     */
    private boolean labelLayoutFits(int outerR, double labelRadius, float labelScale) {
        int optionCount = getOptionCount();
        if (optionCount <= 1) {
            return true;
        }

        double segment = (Math.PI * 2.0D) / optionCount;
        double[] minXs = new double[optionCount];
        double[] maxXs = new double[optionCount];
        double[] minYs = new double[optionCount];
        double[] maxYs = new double[optionCount];

        for (int i = 0; i < optionCount; i++) {
            String[] lines = getOptionLabelLines(i);
            double angle = -Math.PI / 2.0D + (i * segment);
            double centerX = Math.cos(angle) * labelRadius;
            double centerY = Math.sin(angle) * labelRadius;
            double halfWidth = (getMultilineTextWidth(lines) * labelScale) / 2.0D;
            double halfHeight = (getMultilineTextHeight(lines) * labelScale) / 2.0D;
            // The half-extent of an axis-aligned box in the radial direction (cos, sin) is
            // |cos|*halfWidth + |sin|*halfHeight. At the top this is halfHeight; at the right it
            // is halfWidth.
            double extentAlongRadius = (Math.abs(Math.cos(angle)) * halfWidth) + (Math.abs(Math.sin(angle)) * halfHeight);
            if (labelRadius + extentAlongRadius > outerR - OUTER_LABEL_PADDING) {
                return false;
            }

            // Each box grows by 4 pixels per side, so neighbouring labels end up at least 8 pixels
            // apart.
            minXs[i] = centerX - halfWidth - (LABEL_GAP / 2.0D);
            maxXs[i] = centerX + halfWidth + (LABEL_GAP / 2.0D);
            minYs[i] = centerY - halfHeight - (LABEL_GAP / 2.0D);
            maxYs[i] = centerY + halfHeight + (LABEL_GAP / 2.0D);
        }

        for (int i = 0; i < optionCount; i++) {
            for (int j = i + 1; j < optionCount; j++) {
                // The comparisons are strict, so boxes that only touch do not count as
                // overlapping.
                boolean overlapsX = maxXs[i] > minXs[j] && minXs[i] < maxXs[j];
                boolean overlapsY = maxYs[i] > minYs[j] && minYs[i] < maxYs[j];
                if (overlapsX && overlapsY) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stacks the "Selected" title above the song name. The pair is centred vertically on cy with
     * CENTER_LINE_GAP between the two lines. titleY and songY are line centres, as
     * drawScaledCenteredText expects.
     */
    private void drawCenterSelection(GuiGraphics guiGraphics, int cx, int cy, int innerR) {
        Component titleComponent = Component.literal("Selected");
        SongOption selectedOption = this.options.get(this.selectedIndex);
        Component songComponent = selectedOption.label();
        float songScale = getCenterSongScale(songComponent, innerR);
        float titleHeight = this.font.lineHeight * CENTER_TITLE_SCALE;
        float songHeight = this.font.lineHeight * songScale;
        float totalHeight = titleHeight + CENTER_LINE_GAP + songHeight;
        float titleY = cy - (totalHeight / 2.0F) + (titleHeight / 2.0F);
        float songY = titleY + (titleHeight / 2.0F) + CENTER_LINE_GAP + (songHeight / 2.0F);

        drawScaledCenteredText(guiGraphics, titleComponent, cx, Math.round(titleY), CENTER_TITLE_SCALE, CENTER_TITLE_COLOR);
        // OR-ing in 0xFF000000 makes the song colour opaque; Free Play uses grey.
        int songColor = selectedOption.song() == null ? CENTER_EMPTY_COLOR : (0xFF000000 | getSongRgb(selectedOption.song()));
        drawScaledCenteredText(guiGraphics, songComponent, cx, Math.round(songY), songScale, songColor);
    }

    /**
     * Shrinks the name to fit the inner diameter less 14 pixels, clamped between 0.65 and 0.9.
     * Example: an inner radius of 51 gives a width limit of 88, so a 120-pixel label gets scale
     * 0.733. A zero width keeps the default scale.
     */
    private float getCenterSongScale(Component songLabel, int innerR) {
        int labelWidth = this.font.width(songLabel);
        if (labelWidth <= 0) {
            return CENTER_SONG_SCALE;
        }

        double maxWidth = innerR * 2.0D - 14.0D;
        float fittedScale = (float) (maxWidth / labelWidth);
        return Math.max(MIN_CENTER_SONG_SCALE, Math.min(CENTER_SONG_SCALE, fittedScale));
    }

    private int getMultilineTextWidth(String[] lines) {
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, this.font.width(line));
        }
        return width;
    }

    /**
     * Total height is the line heights plus the gaps between lines; zero lines give zero.
     */
    private int getMultilineTextHeight(String[] lines) {
        if (lines.length <= 0) {
            return 0;
        }
        return (lines.length * this.font.lineHeight) + (Math.max(0, lines.length - 1) * LABEL_LINE_GAP);
    }

    private void drawScaledCenteredMultilineText(GuiGraphics guiGraphics, String[] lines, int centerX, int centerY, float scale, int color) {
        if (lines.length == 0) {
            return;
        }

        float scaledLineHeight = this.font.lineHeight * scale;
        float scaledLineGap = LABEL_LINE_GAP * scale;
        float totalHeight = (lines.length * scaledLineHeight) + (Math.max(0, lines.length - 1) * scaledLineGap);
        float firstLineCenterY = centerY - (totalHeight / 2.0F) + (scaledLineHeight / 2.0F);
        for (int i = 0; i < lines.length; i++) {
            float drawCenterY = firstLineCenterY + (i * (scaledLineHeight + scaledLineGap));
            drawScaledCenteredText(guiGraphics, Component.literal(lines[i]), centerX, Math.round(drawCenterY), scale, color);
        }
    }

    /**
     * The pose is scaled, so the target point is divided by the scale to land on centerX/centerY
     * on screen. The half-width and half-height offsets are in unscaled units and shrink with the
     * pose. Push and pop keep the scale from affecting later drawing.
     */
    private void drawScaledCenteredText(GuiGraphics guiGraphics, Component component, int centerX, int centerY, float scale, int color) {
        int textWidth = this.font.width(component);
        float scaledX = centerX / scale;
        float scaledY = centerY / scale;
        guiGraphics.pose().pushPose();
        guiGraphics.pose().scale(scale, scale, 1.0F);
        guiGraphics.drawString(this.font, component, (int) (scaledX - (textWidth / 2.0F)), (int) (scaledY - (this.font.lineHeight / 2.0F)), color, true);
        guiGraphics.pose().popPose();
    }

    /**
     * Songs without an entry here use the default colour.
     */
    private int getSongRgb(OcarinaSong song) {
        return switch (song) {
            case SONG_OF_TIME -> 0x62C9E8;
            case EPONAS_SONG -> 0xD99A64;
            case ZELDAS_LULLABY -> 0xC597E8;
            case SONG_OF_STORMS -> 0x749BE8;
            case SUNS_SONG -> 0xE8CF68;
            default -> DEFAULT_SONG_RGB;
        };
    }

    /**
     * Masks alpha to one byte and replaces the top byte; withAlpha(0x62C9E8, 0xDC) gives
     * 0xDC62C9E8.
     */
    private int withAlpha(int rgb, int alpha) {
        return ((alpha & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Returning false keeps the game running while the wheel is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Example: on a 854x480 screen with seven options, the screen limit is round(172.8) = 173 and
     * the expanded cap is 128 + 2*7 = 142, so the result is 142. A 200-pixel-high screen would
     * give 72, which the floor raises to 74.
     */
    private int getOuterRadius() {
        int screenLimitedRadius = (int) Math.round(Math.min(this.width, this.height) * SCREEN_RADIUS_SCALE);
        int extraSlices = Math.max(0, getOptionCount() - 5);
        int expandedRadiusLimit = Math.min(ABSOLUTE_MAX_OUTER_RADIUS, BASE_MAX_OUTER_RADIUS + (extraSlices * 7));
        return Math.max(MIN_OUTER_RADIUS, Math.min(expandedRadiusLimit, screenLimitedRadius));
    }

    /**
     * atan2 gives -π..π measured from the positive x axis, and it increases clockwise on screen.
     * Adding π/2 moves zero to the top to match slot 0. Adding half a segment before flooring
     * rounds to the nearest slot centre. Example with four options and the mouse straight left:
     * 3π/2 + π/4 divided by π/2 is 3.5, which floors to slot 3.
     */
    private void updateSelection(double mouseX, double mouseY, double cx, double cy, double deadZoneRadius) {
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist < deadZoneRadius) return;
        int slotCount = getOptionCount();
        double angle = Math.atan2(dy, dx);

        angle += Math.PI / 2.0D;
        // After the shift the angle lies in -π/2..3π/2; this wraps it into 0..2π.
        if (angle < 0.0D) angle += Math.PI * 2.0D;

        double segment = (Math.PI * 2.0D) / slotCount;
        int slot = (int) Math.floor((angle + (segment / 2.0D)) / segment);
        // Just left of the top the slot computes to slotCount; the modulo wraps it back to slot 0.
        this.selectedIndex = slot % slotCount;
    }

    /**
     * Sends the option's id rather than its index; Free Play sends 0.
     */
    private void confirmSelection() {
        ModMessages.sendToServer(new SelectOcarinaSongC2SPacket(this.options.get(this.selectedIndex).id()));
    }

    /**
     * Fills the disc one row at a time with a half-width of floor(sqrt(r² − y²)); the +1 is needed
     * because fill's right edge is exclusive.
     */
    private void drawFilledCircle(GuiGraphics guiGraphics, int cx, int cy, int radius, int color) {
        for (int y = -radius; y <= radius; y++) {
            int span = (int) Math.sqrt(radius * radius - y * y);
            guiGraphics.fill(cx - span, cy + y, cx + span + 1, cy + y + 1, color);
        }
    }

    /**
     * Approximates the circle with 360 one-degree line segments, starting from the point at angle
     * 0.
     */
    private void drawCircleOutline(GuiGraphics guiGraphics, int cx, int cy, int radius, int color) {
        int lastX = cx + radius;
        int lastY = cy;
        for (int i = 1; i <= 360; i++) {
            double angle = Math.toRadians(i);
            int x = cx + (int) Math.round(Math.cos(angle) * radius);
            int y = cy + (int) Math.round(Math.sin(angle) * radius);
            drawLine(guiGraphics, lastX, lastY, x, y, color);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Scans the bounding square and tests each pixel for distance and angle. Each run of
     * consecutive inside pixels in a row is drawn with one fill instead of one fill per pixel.
     */
    private void drawFilledRingSegment(GuiGraphics guiGraphics, int cx, int cy, int innerR, int outerR, double startAngle, double endAngle, int color) {
        double outerSq = outerR * outerR;
        double innerSq = innerR * innerR;
        // With a single option the wedge spans 2π, and its normalised start and end would nearly
        // coincide. This check makes the whole ring count as inside instead.
        boolean fullRing = Math.abs(endAngle - startAngle) >= (Math.PI * 2.0D) - 0.0001D;
        double normalizedStart = normalizeAngle(startAngle);
        double normalizedEnd = normalizeAngle(endAngle);

        for (int y = -outerR; y <= outerR; y++) {
            int runStart = Integer.MIN_VALUE;
            for (int x = -outerR; x <= outerR; x++) {
                double distSq = x * x + y * y;
                boolean inside = distSq >= innerSq && distSq <= outerSq;
                if (inside && !fullRing) {
                    double currentAngle = normalizeAngle(Math.atan2(y, x));
                    inside = isAngleBetween(currentAngle, normalizedStart, normalizedEnd);
                }

                if (inside) {
                    if (runStart == Integer.MIN_VALUE) {
                        runStart = x;
                    }
                } else if (runStart != Integer.MIN_VALUE) {
                    // x is the first pixel outside the run, which matches fill's exclusive right
                    // edge.
                    guiGraphics.fill(cx + runStart, cy + y, cx + x, cy + y + 1, color);
                    runStart = Integer.MIN_VALUE;
                }
            }

            if (runStart != Integer.MIN_VALUE) {
                // A run that reaches the right edge of the square is closed at outerR + 1.
                guiGraphics.fill(cx + runStart, cy + y, cx + outerR + 1, cy + y + 1, color);
            }
        }
    }

    private void drawArc(GuiGraphics guiGraphics, int cx, int cy, int radius, double startAngle, double endAngle, int color) {
        // Plots single pixels every 0.6°; at a radius near 55 this is about 0.58 pixels per step,
        // so the dots join up.
        double step = Math.toRadians(0.6D);
        for (double angle = startAngle; angle <= endAngle; angle += step) {
            int x = cx + (int) Math.round(Math.cos(angle) * radius);
            int y = cy + (int) Math.round(Math.sin(angle) * radius);
            guiGraphics.fill(x, y, x + 1, y + 1, color);
        }
    }

    /**
     * When start is greater than end, the range wraps past zero; for 330° to 30°, an angle is
     * inside if it is at least start or at most end.
     */
    private boolean isAngleBetween(double angle, double start, double end) {
        if (start <= end) {
            return angle >= start && angle <= end;
        }
        return angle >= start || angle <= end;
    }

    /**
     * Java's % keeps the sign of the dividend, so negative results are shifted up by 2π.
     */
    private double normalizeAngle(double angle) {
        double twoPi = Math.PI * 2.0D;
        angle %= twoPi;
        if (angle < 0.0D) {
            angle += twoPi;
        }
        return angle;
    }

    /**
     * Integer Bresenham line that includes both endpoints. err tracks the accumulated deviation
     * and decides whether x, y or both advance at each step.
     */
    private void drawLine(GuiGraphics guiGraphics, int x0, int y0, int x1, int y1, int color) {
        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx - dy;

        int x = x0;
        int y = y0;
        while (true) {
            guiGraphics.fill(x, y, x + 1, y + 1, color);
            if (x == x1 && y == y1) {
                return;
            }
            int e2 = err * 2;
            if (e2 > -dy) {
                err -= dy;
                x += sx;
            }
            if (e2 < dx) {
                err += dx;
                y += sy;
            }
        }
    }

    /**
     * id 0 with a null song is Free Play; every other option carries its song.
     */
    private record SongOption(int id, Component label, OcarinaSong song) {
    }

    /**
     * Radius in pixels from the wheel centre to the label centres, and the text scale for every
     * ring label.
     */
    private record LabelLayout(double radius, float scale) {
    }
}
