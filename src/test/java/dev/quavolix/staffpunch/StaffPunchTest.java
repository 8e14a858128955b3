/*
 * Tests the StaffPunch plugin through the stub server by firing damage events and checking whether
 * they were cancelled, the victim's velocity and the printed player messages. The static block
 * sets things up in order: it deletes any old config.yml, enables one shared plugin, and only then
 * sends standard output to a shared buffer. Each test makes new players in world "world" with
 * chosen permission sets. The plugin, its config and the output buffer stay shared across tests,
 * and the buffer is never cleared.
 */
package dev.quavolix.staffpunch;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.*;

public class StaffPunchTest {
    static final StaffPunch plugin = new StaffPunch();
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final World world = new World("world");
    final Player staff = new Player("Staff", world, "staffpunch.punch"), guest = new Player("Guest", world, "staffpunch.fly"),
            admin = new Player("Admin", world, "staffpunch.punch", "staffpunch.bypasscooldown");

    static {
        // Enabling must write the file afresh, and the stub's saveDefaultConfig fails if the file
        // already exists.
        new File("plugins/StaffPunch/config.yml").delete();
        plugin.onEnable();
        // Output is redirected after enabling, so only output printed during the tests lands in
        // out.
        System.setOut(new PrintStream(out));
    }

    /**
     * Sends the event to every registered listener and reports whether any of them cancelled it.
     */
    static boolean cancelled(EntityDamageEvent event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * A melee hit; it returns true when the plugin cancels it, which is the launch case.
     */
    static boolean punch(Entity puncher, Entity punched) {
        return cancelled(new EntityDamageByEntityEvent(puncher, punched, ENTITY_ATTACK));
    }

    @Test
    public void enableWritesConfig() throws IOException {
        // Files.mismatch returns -1 only when both files are byte-for-byte identical.
        assertEquals(-1, Files.mismatch(Path.of("src/main/resources/config.yml"), Path.of("plugins/StaffPunch/config.yml")));
    }

    @Test
    public void punchLaunches() {
        guest.setVelocity(new Vector(1, 0, 2));
        assertTrue(punch(staff, guest));
        // Y becomes 5 while X and Z stay 1 and 2.
        assertEquals(new Vector(1, 5, 2), guest.getVelocity());
        assertTrue(out.toString().contains("[Staff] §6Staff §epunched §6Guest"));
    }

    @Test
    public void cooldownUnlessBypassed() {
        punch(staff, guest);
        punch(admin, guest);
        // After this reset, only a later launch can give Y the value 5.
        guest.setVelocity(new Vector(0, 0, 0));
        assertTrue(punch(staff, guest) && out.toString().contains("[Staff] §cWait "));
        punch(admin, guest);
        assertEquals(5, guest.getVelocity().getY(), 0);
    }

    @Test
    public void noLaunchWithItemOrWithoutPermissionOrInDisabledWorld() {
        plugin.getConfig().set("disabled-worlds", List.of("nether"));
        // The || stops at the first cancelled punch: a self-punch, a punch by a guest without
        // staffpunch.punch, then a punch by staff in the disabled world.
        assertFalse(punch(staff, staff) || punch(guest, guest) || punch(new Player("Staff", new World("nether"), "staffpunch.punch"), guest));
        // Hands start holding AIR, so this is the first held item.
        staff.getInventory().setItemInMainHand(new ItemStack(Material.STICK));
        assertFalse(punch(staff, guest));
    }

    @Test
    public void sparesNextFallOrBlockExplosionOnce() {
        for (var cause : List.of(FALL, BLOCK_EXPLOSION)) {
            assertFalse(cancelled(new EntityDamageEvent(guest, cause)));
            // The admin punches here so that the cooldown left by earlier punches is skipped.
            punch(admin, guest);
            assertTrue(cancelled(new EntityDamageEvent(guest, cause)));
            assertFalse(cancelled(new EntityDamageEvent(guest, cause)));
        }
    }

    @Test
    public void projectilesSpareArmourStands() {
        Entity arrow = new Projectile(world), stand = new Entity(EntityType.ARMOR_STAND, world);
        assertTrue(cancelled(new EntityDamageByEntityEvent(arrow, stand, PROJECTILE)));
        // A projectile on a player and a melee punch on an armour stand must both go through.
        assertFalse(cancelled(new EntityDamageByEntityEvent(arrow, staff, PROJECTILE)) || punch(staff, stand));
    }
}
