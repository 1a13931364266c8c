// Stand-in for the game client: its player, font, window and open screen, and the game's own loop
// that the example client and the tests drive: the start, ticks, frames, key and mouse input, and
// window resizes.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;
    private final Window window = new Window();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    private double mouseX;
    private double mouseY;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /** Runs every mod's client entrypoint, as Fabric does when the game starts. */
    public void start() {
        for (EntrypointContainer<ClientModInitializer> container
                : FabricLoader.getInstance().getEntrypointContainers("client", ClientModInitializer.class)) {
            container.getEntrypoint().onInitializeClient();
        }
    }

    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void setScreenAndShow(Screen next) {
        setScreen(next);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.fire(this);
    }

    /** Draws the HUD elements, then the open screen, and hands back what was drawn. */
    public List<GuiGraphicsExtractor.Drawn> frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElement element : HudElementRegistry.elements()) {
            element.extractRenderState(graphics, deltaTracker);
        }
        if (screen != null) {
            screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0f);
        }
        return graphics.drawn();
    }

    public void pressKey(int key, int modifiers) {
        if (screen != null) {
            screen.keyPressed(new KeyEvent(key, modifiers));
        } else {
            KeyMapping.press(key);
        }
    }

    public void click(double x, double y, int button) {
        moveMouse(x, y);
        if (screen != null) {
            screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
        }
    }

    public void drag(double x, double y, int button) {
        double dragX = x - mouseX;
        double dragY = y - mouseY;
        moveMouse(x, y);
        if (screen != null) {
            screen.mouseDragged(new MouseButtonEvent(x, y, button), dragX, dragY);
        }
    }

    public void release(double x, double y, int button) {
        moveMouse(x, y);
        if (screen != null) {
            screen.mouseReleased(new MouseButtonEvent(x, y, button));
        }
    }

    public void scroll(double x, double y, double amount) {
        moveMouse(x, y);
        if (screen != null) {
            screen.mouseScrolled(x, y, 0, amount);
        }
    }

    /** Sets the GUI-scaled window size; an open screen is initialised again at the new size. */
    public void resize(int width, int height) {
        window.setGuiScaledSize(width, height);
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    private void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }
}
