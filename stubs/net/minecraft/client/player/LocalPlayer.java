// Stand-in for the game's player: present only while the player is in a world.
package net.minecraft.client.player;

public class LocalPlayer {
}
