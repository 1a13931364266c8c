/*
 * Mutable per-widget position: an anchor stored by name, offsets from that anchor's origin, a
 * scale and an enabled flag. resolveX and resolveY turn it into the scaled widget's on-screen
 * top-left, and moveTo is their inverse, solving for offsets from a given top-left. reanchor
 * combines the two to switch anchors without moving the widget on screen.
 */
package de.tallebex.hudkit.internal;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudDefaults;

public class HudPlacement {
    /**
     * These field defaults equal HudDefaults.DEFAULT.
     */
    public String anchor = Anchor.TOP_LEFT.name();
    public float offsetX = 4f;
    public float offsetY = 4f;
    public float scale = 1f;
    public boolean enabled = true;

    public static HudPlacement from(HudDefaults defaults) {
        HudPlacement placement = new HudPlacement();
        placement.anchor = defaults.anchor().name();
        placement.offsetX = defaults.offsetX();
        placement.offsetY = defaults.offsetY();
        placement.scale = defaults.scale();
        placement.enabled = defaults.enabled();
        return placement;
    }

    public Anchor anchorValue() {
        return Anchor.byName(anchor);
    }

    public void setAnchor(Anchor value) {
        this.anchor = value.name();
    }

    /**
     * A scale of 0 or less counts as 1, so both 0 and -2 give 1.
     */
    public float effectiveScale() {
        return scale <= 0f ? 1f : scale;
    }

    public float resolveX(int screenWidth, int widgetWidth) {
        Anchor a = anchorValue();
        return a.originX(screenWidth) + offsetX - a.fx() * widgetWidth * effectiveScale();
    }

    public float resolveY(int screenHeight, int widgetHeight) {
        Anchor a = anchorValue();
        return a.originY(screenHeight) + offsetY - a.fy() * widgetHeight * effectiveScale();
    }

    public void moveTo(float x, float y, int screenWidth, int screenHeight, int widgetWidth, int widgetHeight) {
        Anchor a = anchorValue();
        // Solves resolveX for the offset, so resolveX(screenWidth, widgetWidth) afterwards returns
        // x; the same holds for y.
        this.offsetX = x - a.originX(screenWidth) + a.fx() * widgetWidth * effectiveScale();
        this.offsetY = y - a.originY(screenHeight) + a.fy() * widgetHeight * effectiveScale();
    }

    public void reanchor(Anchor target, int screenWidth, int screenHeight, int widgetWidth, int widgetHeight) {
        float x = resolveX(screenWidth, widgetWidth);
        float y = resolveY(screenHeight, widgetHeight);
        setAnchor(target);
        moveTo(x, y, screenWidth, screenHeight, widgetWidth, widgetHeight);
    }

    public void reanchorToNearest(int screenWidth, int screenHeight, int widgetWidth, int widgetHeight) {
        float x = resolveX(screenWidth, widgetWidth);
        float y = resolveY(screenHeight, widgetHeight);
        // The centre of the scaled box picks the anchor; example: x 100, width 40 and scale 1.5
        // give centreX 130.
        float centerX = x + widgetWidth * effectiveScale() / 2f;
        float centerY = y + widgetHeight * effectiveScale() / 2f;
        reanchor(Anchor.nearest(centerX, centerY, screenWidth, screenHeight),
                screenWidth, screenHeight, widgetWidth, widgetHeight);
    }
}
