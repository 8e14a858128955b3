// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.World;
import org.bukkit.util.Vector;

@lombok.Getter
@lombok.Setter
public class Entity {
    private final EntityType type;
    private final World world;
    private final Set<String> permissions;
    private final UUID uniqueId = UUID.randomUUID();
    private Vector location = new Vector(0, 0, 0), velocity = location;

    public Entity(EntityType type, World world, String... permissions) {
        this.type = type;
        this.world = world;
        this.permissions = Set.of(permissions);
    }

    /**
     * Checks only the names given, while Bukkit also applies permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
