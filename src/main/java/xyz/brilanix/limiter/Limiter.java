/*
 * Reads the MobRateLimits section of a configuration and turns each entry into one Limit per
 * chosen world. Each key under it names an EntityType. Its AppliesIn list picks the worlds,
 * MaxEntityAmo gives the cap and MaxSpawnRate gives the minimum gap in milliseconds. The
 * constructor only stores its inputs, and reloadTimings does the work.
 */
package xyz.brilanix.limiter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;

import xyz.brilanix.utils.MSG;

public class Limiter {
    private List<Limit> limits;
    private ConfigurationSection section;
    private Plugin plugin;

    /**
     * Builds mob limits from a configuration section
     *
     */
    public Limiter(Plugin plugin, ConfigurationSection section) {
        this.plugin = plugin;
        this.section = section;
        limits = new ArrayList<>();
    }

    /**
     * Returns quietly if the section has no MobRateLimits. New Limit objects are appended to
     * limits, and each one registers itself as an event listener when it is built.
     */
    public void reloadTimings() {
        if (!section.contains("MobRateLimits"))
            return;
        ConfigurationSection rates = section.getConfigurationSection("MobRateLimits");
        for (String entType : rates.getKeys(false)) {
            EntityType type = null;
            try {
                // valueOf needs the exact enum constant name, so any key that does not match is
                // logged and skipped.
                type = EntityType.valueOf(entType);
            } catch (Exception e) {
                MSG.log("Unknown Entity Type: " + entType);
                continue;
            }
            List<String> worldNames = rates.getStringList(entType + ".AppliesIn");
            List<World> worlds = new ArrayList<>();
            // A "*" anywhere in AppliesIn selects every loaded world, and the other names in the
            // list are ignored.
            if (!worldNames.contains("*"))
                for (String name : worldNames) {
                    // A name with no loaded world is logged and dropped, while the other names
                    // still apply.
                    if (Bukkit.getWorld(name) == null) {
                        MSG.log("Unknown World Name: " + name);
                        continue;
                    }
                    worlds.add(Bukkit.getWorld(name));
                }
            else
                worlds = Bukkit.getWorlds();

            for (World world : worlds) {
                // MaxSpawnRate is read as a double and truncated to whole milliseconds, so 250.9
                // becomes 250. Missing keys fall back to Bukkit's defaults of 0.
                limits.add(new Limit(plugin, world, type, rates.getInt(entType + ".MaxEntityAmo"), (long) rates.getDouble(entType + ".MaxSpawnRate")));
            }
        }
    }
}
