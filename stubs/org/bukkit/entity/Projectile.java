// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.World;

public class Projectile extends Entity {
    public Projectile(World world) {
        // Every instance is an arrow here.
        super(EntityType.ARROW, world);
    }
}
