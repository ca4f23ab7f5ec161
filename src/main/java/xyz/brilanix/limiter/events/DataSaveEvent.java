/*
 * Bukkit event that CData.saveData fires before writing. It carries the store, the values as last
 * loaded and the map about to be written. Listeners may replace that map through setNewData or
 * cancel the event to skip the write. getHandlerList sits next to getHandlers because Bukkit's
 * event system requires both.
 */
package xyz.brilanix.limiter.events;

import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import xyz.brilanix.limiter.data.CData;

public class DataSaveEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS_LIST = new HandlerList();
    private boolean cancelled;

    private CData data;
    private Map<String, Object> oldData;
    private Map<String, Object> newData;

    public DataSaveEvent(CData data, Map<String, Object> oldData, Map<String, Object> newData) {
        this.data = data;
        this.oldData = oldData;
        this.newData = newData;
    }

    public CData getData() {
        return data;
    }

    public Map<String, Object> getOldData() {
        return oldData;
    }

    public Map<String, Object> getNewData() {
        return newData;
    }

    public void setNewData(Map<String, Object> data) {
        this.newData = data;
    }

    public HandlerList getHandlers() {
        return HANDLERS_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS_LIST;
    }

    public boolean isCancelled(){
        return this.cancelled;
    }

    public void setCancelled(boolean cancel){
        this.cancelled = cancel;
    }
}
