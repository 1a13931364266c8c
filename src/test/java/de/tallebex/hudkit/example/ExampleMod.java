/*
 * Registers three box widgets through HudKitEntrypoint as the sample the tests drive: the ids,
 * sizes and defaults here fix every position the tests assert.
 */
package de.tallebex.hudkit.example;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudDefaults;
import de.tallebex.hudkit.api.HudDrawContext;
import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.api.HudKitEntrypoint;
import de.tallebex.hudkit.api.HudWidget;

import net.minecraft.resources.Identifier;

/**
 * A sample mod using the API as another mod would, declared under the "hudkit" entrypoint in its
 * own fabric.mod.json.
 */
public class ExampleMod implements HudKitEntrypoint {
    public static final Identifier CLOCK = Identifier.fromNamespaceAndPath("hudkit_example", "clock");
    public static final Identifier COORDS = Identifier.fromNamespaceAndPath("hudkit_example", "coords");
    public static final Identifier STATUS = Identifier.fromNamespaceAndPath("hudkit_example", "status");

    /**
     * Clock and coords take defaults from the widget; status passes its own to register, and those
     * are the ones reset returns to.
     */
    @Override
    public void registerHudWidgets() {
        HudKit.register(new BoxWidget(CLOCK, 50, 10, HudDefaults.DEFAULT));
        HudKit.register(new BoxWidget(COORDS, 60, 10, HudDefaults.of(Anchor.BOTTOM_RIGHT, -4f, -40f, 1.5f)));
        HudKit.register(new BoxWidget(STATUS, 40, 10, HudDefaults.DEFAULT), HudDefaults.of(Anchor.TOP_RIGHT, -4f, 4f));
    }

    /** A box with its id's path written in it. */
    public record BoxWidget(Identifier id, int width, int height, HudDefaults defaults) implements HudWidget {
        /**
         * Fills its whole unscaled size from 0,0, since the pose is already moved and scaled, and
         * writes the path 1,1 in, which is why the tests find each text one scaled unit inside the
         * box.
         */
        @Override
        public void render(HudDrawContext ctx) {
            ctx.graphics().fill(0, 0, width, height, 0x80000000);
            ctx.graphics().text(ctx.font(), id.path(), 1, 1, 0xFFFFFFFF, false);
        }
    }
}
