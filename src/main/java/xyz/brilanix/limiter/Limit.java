package xyz.brilanix.limiter;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.Plugin;

/**
 * Limits spawning of one entity type in one world, by count and by spacing in time.
 */
public class Limit implements Listener {
    public World world;
    private int maxAmo;
    private EntityType type;
    private long minTime, lastSpawn;
    private Plugin plugin;

    /**
     * Represents a mob limit
     *
     * @param world   World to apply limit in
     * @param maxAmo  Maximum number of mobs
     * @param minTime Minimum spawn rate (ms)
     */
    public Limit(Plugin plugin, World world, EntityType type, int maxAmo, long minTime) {
        this.world = world;
        this.maxAmo = maxAmo;
        this.minTime = minTime;
        this.type = type;
        this.plugin = plugin;
        // Registering here means constructing a Limit is enough for it to take effect.
        Bukkit.getPluginManager().registerEvents(this, this.plugin);
    }

    public World getWorld() {
        return world;
    }

    public int getMaxAmo() {
        return maxAmo;
    }

    public long getMinTime() {
        return minTime;
    }

    @EventHandler
    public void onSpawn(EntitySpawnEvent event) {
        if (event.getEntityType() != type)
            return;
        if (!event.getEntity().getWorld().equals(world))
            return;
        // Spawns within minTime ms of the previous allowed spawn are cancelled. For example, with
        // minTime 500, a last spawn at 1000 and now 1300, the spawn is cancelled.
        if (System.currentTimeMillis() - lastSpawn < minTime) {
            event.setCancelled(true);
        }
        // Counts entities of the same runtime class across the whole world; reaching maxAmo
        // cancels the spawn.
        if (event.getEntity().getWorld().getEntitiesByClass(event.getEntity().getClass()).size() >= maxAmo) {
            event.setCancelled(true);
        }
        if (!event.isCancelled())
            lastSpawn = System.currentTimeMillis();
    }
}
