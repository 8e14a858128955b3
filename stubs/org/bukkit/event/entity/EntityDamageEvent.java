// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Holds no damage amount, unlike Bukkit's event.
 */
@lombok.Data
public class EntityDamageEvent {
    private final Entity entity;
    private final DamageCause cause;
    private boolean cancelled;

    public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FALL, BLOCK_EXPLOSION }
}
