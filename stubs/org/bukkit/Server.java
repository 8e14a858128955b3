// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;

import java.io.InputStreamReader;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server interface, this has a main method that loads and enables the plugin.yml
 * main class, then fires five damage events and prints each result.
 */
@lombok.Getter
public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public static void main(String[] args) throws Exception {
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"))).getString("main");
        ((JavaPlugin) Class.forName(main).getConstructor().newInstance()).onEnable();
        World world = new World("world");
        Player staff = new Player("Staff", world, "staffpunch.punch"), guest = new Player("Guest", world, "staffpunch.fly");
        for (EntityDamageEvent event : new EntityDamageEvent[] {new EntityDamageByEntityEvent(staff, guest, ENTITY_ATTACK),
                new EntityDamageByEntityEvent(staff, guest, ENTITY_ATTACK), new EntityDamageEvent(guest, FALL), new EntityDamageEvent(guest, FALL),
                new EntityDamageByEntityEvent(new Projectile(world), new Entity(EntityType.ARMOR_STAND, world), PROJECTILE)}) {
            Bukkit.getServer().getPluginManager().callEvent(event);
            System.out.println(event.getCause() + " cancelled " + event.isCancelled() + ", Guest velocity " + guest.getVelocity());
        }
    }
}
