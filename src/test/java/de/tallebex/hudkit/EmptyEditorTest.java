/*
 * Opens the editor in a class that, not extending GameTest, never starts the mods, and checks that
 * it draws its empty message.
 */
package de.tallebex.hudkit;

import static de.tallebex.hudkit.GameTest.CLIENT;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.tallebex.hudkit.api.HudKit;

import org.junit.jupiter.api.Test;

class EmptyEditorTest {

    @Test
    void editorWithNoWidgetsShowsItsEmptyMessage() {
        CLIENT.resize(320, 240);
        HudKit.openEditor();
        assertNotNull(GameTest.find(CLIENT.frame(), "No HUD widgets registered"));
    }
}
