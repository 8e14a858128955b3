/*
 * A Bukkit plugin that turns an empty-handed hit between two permitted players into a harmless
 * launch: the damage is cancelled and the target is thrown upward with a firework, particle
 * effects, sounds and a message. The punch handler writes two pieces of shared state, a
 * per-puncher cooldown end time and a set of launched players. The general damage handler later
 * consumes a launched player's entry on their next fall or block explosion damage. A third handler
 * cancels projectile hits on armor stands.
 */
package dev.quavolix.staffpunch;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class StaffPunch extends JavaPlugin implements Listener {

    /**
     * Values are epoch milliseconds; an expired entry is only removed when its owner punches
     * again.
     */
    private final Map<UUID, Long> cooldown = new HashMap<>(); //Time when the user can punch again.
    /**
     * An entry is cleared only when that player takes fall or block explosion damage, so a
     * launched player who never does keeps the protection.
     */
    private final Set<UUID> nofall = new HashSet<>(); //People who have been punched and shouldn't get any fall damage.

    @Override
    public void onEnable() {
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveDefaultConfig();
        }
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerPunch(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player
        && e.getDamager().hasPermission("staffpunch.punch") && e.getEntity().hasPermission("staffpunch.fly")
        && ((Player) e.getDamager()).getInventory().getItemInMainHand().getType() == Material.AIR) { //If the entitys are players, both have permission and the puncher's hand is empty.
            Player punched = (Player) e.getEntity(); //The victim
            Player puncher = (Player) e.getDamager(); //The person who punched.
            // The puncher's world is checked before the event is cancelled, so in a disabled world
            // the hit deals its normal damage.
            if (getConfig().getStringList("disabled-worlds").contains(puncher.getWorld().getName())) {
                return;
            }
            e.setCancelled(true); //Make sure it isnt actually dealing damage.
            // Null means no cooldown is recorded, so the punch goes ahead.
            Long cooldownEndTime = this.cooldown.get(puncher.getUniqueId()); //Get the time when the user can punch again.
            if (cooldownEndTime != null && !puncher.hasPermission("staffpunch.bypasscooldown")) { //If the person who is punching has a cooldown time and they dont bypass.
                // With cooldown-time 3, a punch at 10000 ms stores 13000; a retry at 11500 reports
                // time_ms 1500 and time_s 1, because the integer division truncates.
                if (System.currentTimeMillis() < cooldownEndTime) { //Current time is less than the cooldown.
                    puncher.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            getConfig().getString("cooldown-message", "&cYou need to wait before punching again!")
                            .replace("{time_ms}", String.valueOf(cooldownEndTime - System.currentTimeMillis()))
                            .replace("{time_s}", String.valueOf((cooldownEndTime - System.currentTimeMillis())/1000))));
                    return;
                } else {
                    this.cooldown.remove(puncher.getUniqueId()); //Make sure we are removing them.
                }
            }
            //Just some cool effects.
            final Firework f = punched.getWorld().spawn(punched.getLocation(), Firework.class);
            final FireworkMeta fm = f.getFireworkMeta();
            // The firework type, effect and sound names come from config through valueOf, so each
            // must exactly match an enum constant name; an unknown name throws
            // IllegalArgumentException and a missing key passes null.
            fm.addEffect(FireworkEffect.builder().flicker(false).trail(false).with(FireworkEffect.Type.valueOf(getConfig().getString("firework-effect"))).withColor(Color.ORANGE).withFade(Color.AQUA).build());
            fm.setPower(1);
            f.setFireworkMeta(fm);
            final Effect effect = Effect.valueOf(getConfig().getString("effect"));
            final Sound sound = Sound.valueOf(getConfig().getString("sound"));
            punched.getWorld().playEffect(punched.getLocation(), effect, 4);
            punched.getWorld().playEffect(punched.getLocation(), effect, 4);
            puncher.getWorld().playEffect(punched.getLocation(), effect, 4);
            puncher.getWorld().playEffect(punched.getLocation(), effect, 4);
            // Horizontal motion is kept and only the vertical component is replaced by
            // punch-power, which defaults to 5.
            punched.setVelocity(new Vector(punched.getVelocity().getX(), getConfig().getInt("punch-power", 5), punched.getVelocity().getZ()));
            punched.playSound(punched.getLocation(), sound, 1, 0);
            puncher.playSound(puncher.getLocation(), sound, 1, 0);
            puncher.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("message")).replace("{puncher}", puncher.getName()).replace("{punched}", punched.getName()));
            // Players with the bypass permission never get an entry, so they are never throttled.
            if (!puncher.hasPermission("staffpunch.bypasscooldown")) {
                this.cooldown.put(puncher.getUniqueId(), System.currentTimeMillis() + getConfig().getInt("cooldown-time") * 1000);
            }
            // This flags the target so that the next fall or block explosion damage is cancelled
            // after the launch.
            this.nofall.add(punched.getUniqueId());
        }
    }

    //Only cancel 2 types of damage, and only once after being punched.
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player && (e.getCause() == EntityDamageEvent.DamageCause.FALL || e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {
            // Set.remove returns true only if the player was flagged, so one call both tests and
            // clears the flag, and only a single hit is cancelled per punch.
            if (this.nofall.remove(e.getEntity().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }

    //Stops projectiles from damaging armor stands.
    @EventHandler
    public void onArmorStandDamage(EntityDamageByEntityEvent e) {
        // This applies to projectiles from any source and is independent of the punch logic.
        if (e.getEntity().getType() == EntityType.ARMOR_STAND && e.getDamager() instanceof Projectile) {
            e.setCancelled(true);
        }
    }
}
