// Stand-in: Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntitySpawnEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final EntityType type;
    private boolean cancelled;

    /**
     * Bukkit's constructor takes only the entity and reads the type from it.
     */
    public EntitySpawnEvent(Entity spawnee, EntityType type) {
        entity = spawnee;
        this.type = type;
    }

    public Entity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
