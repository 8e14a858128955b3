// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

@lombok.Getter
public class JavaPlugin {
    private final File dataFolder = new File("plugins", getClass().getSimpleName());
    @lombok.Getter(lazy = true) private final YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));

    public void onEnable() {}

    @lombok.SneakyThrows
    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        // Throws if config.yml exists, while Bukkit's saveDefaultConfig then does nothing.
        Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
    }
}
