// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
    /**
     * Discards the effect, while Bukkit adds it to the meta.
     */
    public void addEffect(FireworkEffect effect) {}

    public void setPower(int power) {}
}
