// Stand-in for the game's key event: the GLFW key code and modifier bits.
package net.minecraft.client.input;

public record KeyEvent(int key, int modifiers) {
}
