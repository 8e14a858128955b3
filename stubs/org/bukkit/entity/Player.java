// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

@lombok.Getter
public class Player extends Entity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, World world, String... permissions) {
        super(EntityType.PLAYER, world, permissions);
        this.name = name;
    }

    public void sendMessage(String message) {
        // Prints to standard output, not to the player's chat.
        System.out.println("[" + name + "] " + message);
    }

    public void playSound(Vector location, Sound sound, float volume, float pitch) {}
}
