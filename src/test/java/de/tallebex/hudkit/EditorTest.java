/*
 * Drives the open editor with clicks, drags, scrolls and key presses on the sample widgets, then
 * checks the placements, the frames, guides and labels drawn, and the saved file. The colours pick
 * out fills with find; frames are drawn one pixel outside each widget, so the clock's idle frame
 * starts at x 3.
 */
package de.tallebex.hudkit;

import static de.tallebex.hudkit.example.ExampleMod.CLOCK;
import static de.tallebex.hudkit.example.ExampleMod.STATUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.internal.HudPlacement;
import de.tallebex.hudkit.internal.HudRegistry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The sample widgets on a 320 x 240 screen: clock 50 x 10 at 4,4; status 40 x 10 at 276,4. */
class EditorTest extends GameTest {
    private static final int IDLE = 0x55FFFFFF;
    private static final int SELECTED = 0xFF1DE9B6;
    private static final int DISABLED = 0x77FF6B6B;
    private static final int GUIDE = 0xFFB14BFF;
    private static final int ANCHOR_DOT = 0x66B14BFF;

    /**
     * JUnit runs GameTest's resetGame first, so the editor opens over freshly reset placements.
     */
    @BeforeEach
    void openEditor() {
        HudKit.openEditor();
    }

    private static HudPlacement placement(Identifier id) {
        return HudRegistry.placement(id.toString());
    }

    @Test
    void editorDrawsWidgetsFramesLabelAndHintAndDoneOrEscapeClosesAndSaves() {
        assertTrue(HudKit.editorOpen());
        HudKit.setEnabled(STATUS, false);
        // 290,8 lies inside status, 276 to 316 across, so this selects it; though disabled, it is
        // still drawn, with its frame starting at 275.
        CLIENT.click(290, 8, 0);
        CLIENT.release(290, 8, 0);
        List<Drawn> frame = CLIENT.frame();
        assertNotNull(find(frame, "status"));
        assertEquals(275f, find(frame, DISABLED).x1());
        assertEquals(3f, find(frame, IDLE).x1());
        assertNotNull(find(frame, "hudkit_example:status   TOP_RIGHT   x1.00   [off]"));
        assertNotNull(find(frame, "Drag to move, scroll to scale, arrows nudge (Shift 10), R resets, right click/Del toggles"));

        // The field is set without saving, so the saved 50 shows that closing through the button
        // at 260,222 writes the file; key 256 below does the same.
        placement(CLOCK).offsetX = 50f;
        CLIENT.click(260, 222, 0);
        assertFalse(HudKit.editorOpen());
        assertEquals(50f, saved(CLOCK).get("offsetX").getAsFloat());

        HudKit.openEditor();
        placement(CLOCK).offsetX = 60f;
        CLIENT.pressKey(256, 0);
        assertFalse(HudKit.editorOpen());
        assertEquals(60f, saved(CLOCK).get("offsetX").getAsFloat());
    }

    @Test
    void dragMovesFromTheGrabPointSnapsWithGuideAndReanchorsOnRelease() {
        // Grabbing at 10,8 holds the clock 6,4 from its top-left, so the drag to 90,58 puts it at
        // 84,54, too far from any target to snap, and only the anchor dot shows.
        CLIENT.click(10, 8, 0);
        CLIENT.drag(90, 58, 0);
        assertEquals(List.of(84f, 54f), List.of(placement(CLOCK).resolveX(320, 50), placement(CLOCK).resolveY(240, 10)));
        List<Drawn> frame = CLIENT.frame();
        assertNotNull(find(frame, ANCHOR_DOT));
        assertNull(find(frame, GUIDE));

        // Its right edge would be at 163, 3 from the screen centre.
        CLIENT.drag(119, 58, 0);
        assertEquals(110f, placement(CLOCK).resolveX(320, 50));
        assertEquals(160f, find(CLIENT.frame(), GUIDE).x1());

        // The scaled centre 135,59 is nearest the top centre's origin 160,0, so the anchor changes
        // while the position stays.
        CLIENT.release(119, 58, 0);
        assertEquals(Anchor.TOP_CENTER, HudKit.anchor(CLOCK));
        assertEquals(List.of(110f, 54f), List.of(placement(CLOCK).resolveX(320, 50), placement(CLOCK).resolveY(240, 10)));
        frame = CLIENT.frame();
        assertNull(find(frame, GUIDE));
        assertNull(find(frame, ANCHOR_DOT));
        assertEquals("TOP_CENTER", saved(CLOCK).get("anchor").getAsString());
    }

    @Test
    void snappingTakesOnlyTheClosestPairUnderFivePixelsNeverItselfAndNothingWhenOff() {
        CLIENT.click(10, 8, 0);
        // The raw left edge is the cursor minus 6: 6.5 snaps to the 4 margin, 2.5 away.
        CLIENT.drag(12.5, 58, 0);
        assertEquals(4f, placement(CLOCK).offsetX);
        // At 2.5 the margin, 1.5 away, beats the screen edge, 2.5 away.
        CLIENT.drag(8.5, 58, 0);
        assertEquals(4f, placement(CLOCK).offsetX);
        // A raw 9 is exactly 5 from the margin, not under five, so it stays.
        CLIENT.drag(15, 58, 0);
        assertEquals(9f, placement(CLOCK).offsetX);
        // Its own place of the last move, 2 away, is no target.
        CLIENT.drag(17, 58, 0);
        assertEquals(11f, placement(CLOCK).offsetX);
        CLIENT.release(17, 58, 0);

        // The button at 160,222 turns snapping off; the grab at 15,58 holds the clock, now at 11,
        // 4 from its left, so 10.5 leaves it at 6.5.
        CLIENT.click(160, 222, 0);
        assertNotNull(find(CLIENT.frame(), "Snapping: off"));
        CLIENT.click(15, 58, 0);
        CLIENT.drag(10.5, 58, 0);
        assertEquals(6.5f, placement(CLOCK).offsetX);
        assertNull(find(CLIENT.frame(), GUIDE));
    }

    @Test
    void wheelScalesTheWidgetUnderTheCursorElseTheSelectedOneWithinLimitsFromItsTopLeft() {
        // One notch adds 0.05; the top-left stays at 276,4 even though the TOP_RIGHT anchor counts
        // the scaled width.
        CLIENT.scroll(290, 8, 1);
        assertEquals(1.05f, HudKit.scale(STATUS), 1e-6f);
        assertEquals(276f, placement(STATUS).resolveX(320, 40), 1e-4f);
        assertEquals(4f, placement(STATUS).resolveY(240, 10), 1e-4f);

        // No widget is under 150,100, so the scroll goes to the selected widget, here status.
        CLIENT.scroll(150, 100, -1);
        assertEquals(1f, HudKit.scale(STATUS), 1e-6f);
        // 3.98 plus 0.05 is cut to the limit 4, and 0.27 minus 0.05 is raised to 0.25, which is
        // also saved.
        placement(STATUS).scale = 3.98f;
        CLIENT.scroll(150, 100, 1);
        assertEquals(4f, HudKit.scale(STATUS));
        placement(STATUS).scale = 0.27f;
        CLIENT.scroll(150, 100, -1);
        assertEquals(0.25f, HudKit.scale(STATUS));
        assertEquals(0.25f, saved(STATUS).get("scale").getAsFloat());
    }

    @Test
    void clickSelectsAndKeysNudgeToggleAndResetOnlyTheSelectedWidget() {
        CLIENT.click(10, 8, 0);
        CLIENT.release(10, 8, 0);
        assertEquals(3f, find(CLIENT.frame(), SELECTED).x1());
        // Key 262 moves the selected clock 1 right; 264 with modifier 1 moves it 10 down, and each
        // nudge saves at once.
        CLIENT.pressKey(262, 0);
        CLIENT.pressKey(264, 1);
        assertEquals(List.of(5f, 14f), List.of(placement(CLOCK).offsetX, placement(CLOCK).offsetY));
        assertEquals(14f, saved(CLOCK).get("offsetY").getAsFloat());

        // The clock now spans 14 to 24 down, so the button 1 click at 10,18 turns it off; key 261
        // turns it on again and 82 resets it.
        CLIENT.click(10, 18, 1);
        assertFalse(HudKit.isEnabled(CLOCK));
        CLIENT.pressKey(261, 0);
        assertTrue(HudKit.isEnabled(CLOCK));
        CLIENT.pressKey(82, 0);
        assertEquals(List.of(4f, 4f), List.of(placement(CLOCK).offsetX, placement(CLOCK).offsetY));
        assertEquals(4f, saved(CLOCK).get("offsetY").getAsFloat());

        // Clicking empty screen clears the selection, so the nudge key then moves nothing.
        CLIENT.click(150, 100, 0);
        assertNull(find(CLIENT.frame(), SELECTED));
        CLIENT.pressKey(262, 0);
        assertEquals(4f, placement(CLOCK).offsetX);
    }

    @Test
    void resetAllRestoresRegisteredWidgetsOnlyAndSaves() {
        // Placed but never registered, this id shows that the reset-all button at 56,222 leaves
        // such placements alone.
        Identifier other = Identifier.fromNamespaceAndPath("other", "widget");
        HudKit.place(other, Anchor.CENTER, 1f, 1f);
        HudKit.place(CLOCK, Anchor.CENTER, 0f, 0f);
        HudKit.setEnabled(STATUS, false);

        CLIENT.click(56, 222, 0);
        assertEquals(Anchor.TOP_LEFT, HudKit.anchor(CLOCK));
        assertTrue(HudKit.isEnabled(STATUS));
        assertEquals("TOP_LEFT", saved(CLOCK).get("anchor").getAsString());
        assertEquals("CENTER", saved(other).get("anchor").getAsString());
    }
}
