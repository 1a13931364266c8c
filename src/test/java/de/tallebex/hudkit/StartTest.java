/*
 * Checks start-up: every HudKitEntrypoint runs even when one throws, whose error goes to the mod's
 * log, defaults of new widgets are saved, and key 344 acts on the next tick. It also checks how
 * register treats existing placements, replaced widgets and order. Its own startGame hides
 * GameTest's, so the log handler is attached before the game starts.
 */
package de.tallebex.hudkit;

import static de.tallebex.hudkit.example.ExampleMod.CLOCK;
import static de.tallebex.hudkit.example.ExampleMod.COORDS;
import static de.tallebex.hudkit.example.ExampleMod.STATUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudDefaults;
import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.api.HudKitEntrypoint;
import de.tallebex.hudkit.api.HudWidget;
import de.tallebex.hudkit.example.ExampleMod.BoxWidget;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest extends GameTest {
    /**
     * The java.util.logging logger named after the mod id; LOGGED collects every record it gets.
     */
    private static final Logger LOG = Logger.getLogger(HudKitClient.MOD_ID);
    private static final List<LogRecord> LOGGED = new ArrayList<>();

    /** Declared before the sample mod in the test manifest: its failure must not stop the others. */
    public static class Broken implements HudKitEntrypoint {
        @Override
        public void registerHudWidgets() {
            throw new IllegalStateException("broken mod");
        }
    }

    /** Listens to the mod's log before the game starts. */
    @BeforeAll
    static void startGame(@TempDir Path dir) {
        // Records stop here instead of also reaching the parent handlers.
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOGGED.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        start(dir);
    }

    @Test
    void startRegistersEveryWorkingModLogsTheBrokenOneAndWritesDefaultsAndOpensEditorOncePerPressOnTick() {
        assertTrue(HudKit.isRegistered(CLOCK) && HudKit.isRegistered(COORDS) && HudKit.isRegistered(STATUS));
        assertEquals("BOTTOM_RIGHT", saved(COORDS).get("anchor").getAsString());
        // The Broken entrypoint's exception is the first record logged.
        assertEquals("broken mod", LOGGED.getFirst().getThrown().getMessage());

        // The press alone does not open the editor; the next tick does, and after key 256 closes
        // it another tick does not reopen it, so one press opens it once.
        CLIENT.pressKey(344, 0);
        assertFalse(HudKit.editorOpen());
        CLIENT.tick();
        assertTrue(HudKit.editorOpen());
        CLIENT.pressKey(256, 0);
        CLIENT.tick();
        assertFalse(HudKit.editorOpen());
    }

    @Test
    void registerKeepsPlacementsReplacesWidgetsAndKeepsOrder() {
        Identifier first = Identifier.fromNamespaceAndPath("test", "first");
        Identifier second = Identifier.fromNamespaceAndPath("test", "second");
        // Placing an id before any widget has it creates a placement that later registration
        // keeps.
        HudKit.place(second, Anchor.CENTER, 1f, 2f);

        HudKit.register(new BoxWidget(first, 10, 10, HudDefaults.of(Anchor.TOP_CENTER, 0f, 4f)));
        // Here the defaults given to register take the place of the widget's own, yet the existing
        // CENTER placement still wins.
        HudKit.register(new BoxWidget(second, 10, 10, HudDefaults.DEFAULT), HudDefaults.of(Anchor.BOTTOM_LEFT, 4f, -4f));
        assertEquals(Anchor.TOP_CENTER, HudKit.anchor(first));
        assertEquals(Anchor.CENTER, HudKit.anchor(second));

        // Registering the same id again swaps the widget but keeps its placement; only reset takes
        // up the new widget's defaults.
        HudWidget replacement = new BoxWidget(first, 20, 20, HudDefaults.of(Anchor.CENTER_RIGHT, -4f, 0f));
        HudKit.register(replacement);
        assertEquals(Anchor.TOP_CENTER, HudKit.anchor(first));
        HudKit.reset(first);
        assertEquals(Anchor.CENTER_RIGHT, HudKit.anchor(first));

        List<HudWidget> widgets = HudKit.widgets();
        // Order is that of first registration, with the replacement in the first widget's slot.
        assertEquals(List.of(CLOCK, COORDS, STATUS, first, second), widgets.stream().map(HudWidget::id).toList());
        assertSame(replacement, widgets.get(3));
        assertFalse(HudKit.isRegistered(Identifier.fromNamespaceAndPath("test", "never")));
    }
}
