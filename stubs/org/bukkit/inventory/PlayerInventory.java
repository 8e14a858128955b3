// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

@lombok.Data
public class PlayerInventory {
    private ItemStack itemInMainHand = new ItemStack(Material.AIR);
}
