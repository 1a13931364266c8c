/*
 * Immutable starting placement for a widget: anchor, offsets, scale and enabled flag, copied into
 * a HudPlacement when the widget has none stored. The of overloads fill in scale 1 and enabled
 * true when those are omitted.
 */
package de.tallebex.hudkit.api;

public record HudDefaults(Anchor anchor, float offsetX, float offsetY, float scale, boolean enabled) {

    public static final HudDefaults DEFAULT =
            new HudDefaults(Anchor.TOP_LEFT, 4f, 4f, 1f, true);

    public static HudDefaults of(Anchor anchor, float offsetX, float offsetY) {
        return new HudDefaults(anchor, offsetX, offsetY, 1f, true);
    }

    public static HudDefaults of(Anchor anchor, float offsetX, float offsetY, float scale) {
        return new HudDefaults(anchor, offsetX, offsetY, scale, true);
    }

    public static HudDefaults of(Anchor anchor, float offsetX, float offsetY, float scale, boolean enabled) {
        return new HudDefaults(anchor, offsetX, offsetY, scale, enabled);
    }
}
