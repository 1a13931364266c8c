// Stand-in for the game's frame timing, handed to HUD elements each frame.
package net.minecraft.client;

public class DeltaTracker {
}
