// Bukkit API stand-in.
package org.bukkit;

public class Bukkit {
    @lombok.Getter private static final Server server = new Server();
}
