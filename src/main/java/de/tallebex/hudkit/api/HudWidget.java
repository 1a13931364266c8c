/*
 * Contract for a drawable HUD element; width and height are unscaled, because the placement's
 * scale multiplies them.
 */
package de.tallebex.hudkit.api;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public interface HudWidget {

    Identifier id();

    int width();

    int height();

    void render(HudDrawContext ctx);

    default Component displayName() {
        return Component.literal(id().toString());
    }

    /**
     * Returning false hides the widget whatever its enabled setting.
     */
    default boolean visible() {
        return true;
    }

    default HudDefaults defaults() {
        return HudDefaults.DEFAULT;
    }
}
