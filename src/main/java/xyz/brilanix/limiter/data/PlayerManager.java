/*
 * Keeps one CData per player, cached in memory and backed by a file named after the player's UUID
 * inside the given folder. getCPlayer creates and loads the entry on first use. saveAndClear
 * writes it and drops it from the cache, and onQuit does this when a player leaves.
 */
package xyz.brilanix.limiter.data;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener{
    private File playerFolder;
    private Map<OfflinePlayer, DataManager> players;

    public PlayerManager(File folder) {
        this.playerFolder = folder;
        this.playerFolder.mkdirs();
        this.players = new HashMap<>();
    }

    public DataManager getCPlayer(OfflinePlayer player) {
        if (!players.containsKey(player)) {
            File saveFile = new File(playerFolder, player.getUniqueId() + ".yml");
            players.put(player, new CData(saveFile));
        }
        return players.get(player);
    }

    public void saveAndClear(OfflinePlayer player) {
        // For a player who is not cached yet, this first loads or creates their file and then
        // saves it.
        getCPlayer(player).saveData();
        players.remove(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        saveAndClear(event.getPlayer());
    }
}
