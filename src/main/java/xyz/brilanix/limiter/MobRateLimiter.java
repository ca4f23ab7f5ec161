/*
 * When enabled, copies the bundled config.yml into the data folder unless a file is already there,
 * loads it, and builds mob limits from its root section.
 */
package xyz.brilanix.limiter;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MobRateLimiter extends JavaPlugin {
    File configYml = new File(getDataFolder(), "config.yml");
    YamlConfiguration config;

    public void onEnable() {
        this.saveResource("config.yml", false);
        config = YamlConfiguration.loadConfiguration(configYml);
        new Limiter(this, config).reloadTimings();
    }

    @Override
    public YamlConfiguration getConfig() {
        return config;
    }
}
