// Bukkit API stand-in.
package org.bukkit.inventory;

@lombok.Value
public class ItemStack {
    org.bukkit.Material type;
}
