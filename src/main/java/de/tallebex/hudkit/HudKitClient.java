/*
 * Client start-up that wires the widget system into the game. It loads the saved placements first,
 * adds the layer that draws widgets on the HUD, and registers a key (right shift by default) whose
 * presses open the editor. It then lets every mod declaring a hudkit entrypoint register its
 * widgets. A final save writes the placements back out, including default ones created for newly
 * registered widgets.
 */
package de.tallebex.hudkit;

import com.mojang.blaze3d.platform.InputConstants;

import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.api.HudKitEntrypoint;
import de.tallebex.hudkit.internal.HudLayer;
import de.tallebex.hudkit.internal.HudRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class HudKitClient implements ClientModInitializer {
    public static final String MOD_ID = "exc_hudkit";
    public static final String ENTRYPOINT_KEY = "hudkit";
    private static final System.Logger LOGGER = System.getLogger(MOD_ID);

    private static KeyMapping openEditor;

    /**
     * Builds an identifier in this mod's namespace, such as id("widgets") for the HUD layer below.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitializeClient() {
        HudRegistry.ensureLoaded();

        HudElementRegistry.addLast(id("widgets"), new HudLayer());

        KeyMapping.Category category = KeyMapping.Category.register(id("main"));
        openEditor = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.exc_hudkit.editor", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_SHIFT, category
        ));
        // Runs at the end of every client tick; the while loop drains every queued press of the
        // key, not just one.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openEditor.consumeClick()) {
                HudKit.openEditor();
            }
        });

        for (EntrypointContainer<HudKitEntrypoint> container
                : FabricLoader.getInstance().getEntrypointContainers(ENTRYPOINT_KEY, HudKitEntrypoint.class)) {
            // A failing entrypoint is logged and skipped so that the remaining mods still register
            // their widgets; other errors, such as running out of memory, are not caught.
            try {
                container.getEntrypoint().registerHudWidgets();
            } catch (Exception | LinkageError e) {
                LOGGER.log(System.Logger.Level.ERROR,
                        "A " + ENTRYPOINT_KEY + " entrypoint failed to register its widgets", e);
            }
        }

        // Saving only after all entrypoints have run persists the default placement created for
        // each newly registered widget.
        HudRegistry.save();
    }
}
