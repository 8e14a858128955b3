// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

@lombok.Getter
@lombok.RequiredArgsConstructor
public class World {
    private final String name;

    @lombok.SneakyThrows
    public <T extends Entity> T spawn(Vector location, Class<T> type) {
        T entity = type.getConstructor(World.class).newInstance(this);
        entity.setLocation(location);
        return entity;
    }

    /**
     * Does nothing here, while Bukkit shows the effect.
     */
    public void playEffect(Vector location, Effect effect, int data) {}
}
