/*
 * Checks the HUD as drawn in play, through where the sample widgets' texts land in a frame, which
 * widgets it skips, and that the placement API both changes what is drawn and saves each change at
 * once.
 */
package de.tallebex.hudkit;

import static de.tallebex.hudkit.example.ExampleMod.CLOCK;
import static de.tallebex.hudkit.example.ExampleMod.COORDS;
import static de.tallebex.hudkit.example.ExampleMod.STATUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudDrawContext;
import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.api.HudWidget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class HudTest extends GameTest {

    @Test
    void hudDrawsEachWidgetAtItsAnchorOffsetAndScaleAlsoAfterAResize() {
        // The clock's text sits 1 in from its top-left at 4,4.
        Drawn clock = find(CLIENT.frame(), "clock");
        assertEquals(List.of(5f, 5f), List.of(clock.x1(), clock.y1()));
        // 60 x 10 at scale 1.5, 4 from the right and 40 from the bottom; its text is drawn at 1,1.
        Drawn coords = find(CLIENT.frame(), "coords");
        assertEquals(List.of(227.5f, 186.5f, 281.5f, 200f), List.of(coords.x1(), coords.y1(), coords.x2(), coords.y2()));

        // At 400 x 300 the box starts at 400 minus 90 minus 4 and 300 minus 15 minus 40, so the
        // text moves to 307.5, 246.5.
        CLIENT.resize(400, 300);
        coords = find(CLIENT.frame(), "coords");
        assertEquals(List.of(307.5f, 246.5f), List.of(coords.x1(), coords.y1()));
    }

    @Test
    void hudSkipsDisabledAndInvisibleWidgetsAndDrawsNothingWithoutPlayerOrUnderTheEditor() {
        // Registered, but the HUD must skip this widget because its visible returns false.
        HudKit.register(new HudWidget() {
            public Identifier id() {
                return Identifier.fromNamespaceAndPath("test", "hidden");
            }

            public int width() {
                return 10;
            }

            public int height() {
                return 10;
            }

            public void render(HudDrawContext ctx) {
                ctx.graphics().text(ctx.font(), "hidden", 0, 0, 0xFFFFFFFF, false);
            }

            public boolean visible() {
                return false;
            }
        });
        HudKit.setEnabled(STATUS, false);
        List<Drawn> frame = CLIENT.frame();
        assertNotNull(find(frame, "clock"));
        assertNull(find(frame, "status"));
        assertNull(find(frame, "hidden"));

        CLIENT.player = null;
        assertTrue(CLIENT.frame().isEmpty());
        CLIENT.player = new LocalPlayer();

        // With the editor open the HUD steps aside and only the editor draws the clock, so its
        // text appears once.
        HudKit.openEditor();
        assertEquals(1, CLIENT.frame().stream().filter(d -> "clock".equals(d.text())).count());
    }

    @Test
    void placementApiChangesAndSavesEachPlacement() {
        HudKit.setEnabled(CLOCK, false);
        assertFalse(HudKit.isEnabled(CLOCK));
        assertFalse(saved(CLOCK).get("enabled").getAsBoolean());

        // Bottom centre with offset 0,-4 puts the 40 x 10 box at 140,226, so its text is at
        // 141,227.
        HudKit.place(STATUS, Anchor.BOTTOM_CENTER, 0f, -4f);
        assertEquals(Anchor.BOTTOM_CENTER, HudKit.anchor(STATUS));
        assertEquals("BOTTOM_CENTER", saved(STATUS).get("anchor").getAsString());
        Drawn status = find(CLIENT.frame(), "status");
        assertEquals(List.of(141f, 227f), List.of(status.x1(), status.y1()));
        // Coords keeps its registered default scale of 1.5, untouched by placing another widget.
        assertEquals(1.5f, HudKit.scale(COORDS));

        // Reset returns to the defaults passed to register, TOP_RIGHT, not the widget's own
        // DEFAULT.
        HudKit.reset(STATUS);
        assertEquals(Anchor.TOP_RIGHT, HudKit.anchor(STATUS));
        assertEquals("TOP_RIGHT", saved(STATUS).get("anchor").getAsString());
    }
}
