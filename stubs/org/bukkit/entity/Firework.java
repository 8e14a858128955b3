// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.meta.FireworkMeta;

@lombok.Getter
@lombok.Setter
public class Firework extends Entity {
    private FireworkMeta fireworkMeta = new FireworkMeta();

    public Firework(World world) {
        // Passes a null entity type, unlike Bukkit's firework.
        super(null, world);
    }
}
