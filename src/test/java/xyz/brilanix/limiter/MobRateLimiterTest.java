/*
 * Runs the plug-in end to end against the server that Bukkit.start builds in-process. Each test
 * first calls start, which removes config.yml and data.yml, writes the given configuration if
 * there is one, resets the worlds, player list and console log, and then enables the plug-in. The
 * tests then spawn mobs, write and reload data files, join and quit players, and send messages.
 * Every assertion reads back through spawn events, files on disk, player message lists or the
 * console log. Because that server keeps its state in static fields and files, each test has to
 * call start before anything else.
 */
package xyz.brilanix.limiter;

import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

import xyz.brilanix.limiter.data.CData;
import xyz.brilanix.limiter.data.DataManager;
import xyz.brilanix.limiter.data.PlayerManager;
import xyz.brilanix.limiter.events.DataSaveEvent;
import xyz.brilanix.utils.MSG;

class MobRateLimiterTest {
    static final File CONFIG = new File("plugins/MobRateLimiter/config.yml");
    static final File DATA = new File("data.yml");

    /**
     * Deleting both files first means a null config leaves the plug-in to write its own default,
     * and CData begins with no data file; mkdirs lets writeString succeed when the plugins folder
     * does not exist yet.
     */
    static JavaPlugin start(String config) throws Exception {
        CONFIG.getParentFile().mkdirs();
        CONFIG.delete();
        DATA.delete();
        if (config != null)
            Files.writeString(CONFIG.toPath(), config);
        return Bukkit.start();
    }

    /**
     * Counts spawns that no listener cancelled; accepted mobs stay in their world, so each call
     * adds to what later spawns in the same test see.
     */
    static int spawned(String world, EntityType type, int n) {
        int passed = 0;
        for (int i = 0; i < n; i++)
            if (!Bukkit.spawn(Bukkit.getWorld(world), type).isCancelled())
                passed++;
        return passed;
    }

    @Test
    void defaultConfigIsWrittenAndLimits() throws Exception {
        start(null);
        assertTrue(CONFIG.exists());
        assertEquals(1, spawned("world", ZOMBIE, 2));
        assertEquals(1, spawned("world_the_end", CREEPER, 2));
        assertEquals(2, spawned("world", SKELETON, 2));
    }

    @Test
    void editedConfigLimitsByRateCountAndWorld() throws Exception {
        String config = """
                MobRateLimits:
                  ZOMBIE: {AppliesIn: [world], MaxEntityAmo: 9, MaxSpawnRate: 600}
                  SKELETON: {AppliesIn: [world_nether, '*'], MaxEntityAmo: 1}
                  CREEPER: {AppliesIn: [world_the_end, nowhere], MaxEntityAmo: 2, MaxSpawnRate: 0.9}
                  DRAGONFLY: {AppliesIn: ['*']}
                """;
        JavaPlugin plugin = start(config);
        // The plug-in must leave an existing config.yml byte for byte as it was and read its
        // values from it.
        assertEquals(config, Files.readString(CONFIG.toPath()));
        assertEquals(1, plugin.getConfig().getInt("MobRateLimits.SKELETON.MaxEntityAmo"));
        // Entries that cannot be resolved are reported on the console, and the load goes on, since
        // the other entries still limit spawns below.
        assertTrue(Bukkit.consoleLog.containsAll(List.of("Unknown Entity Type: DRAGONFLY", "Unknown World Name: nowhere")));
        // The zombie count limit of 9 is far off, so only the spawn rate can refuse the second and
        // third zombies.
        assertEquals(1, spawned("world", ZOMBIE, 3));
        Thread.sleep(350);
        // About 350 ms after the accepted zombie, another is still refused; about 700 ms after it,
        // one passes again.
        assertEquals(0, spawned("world", ZOMBIE, 1));
        // Cancelled spawns do not restart the wait.
        Thread.sleep(350);
        assertEquals(1, spawned("world", ZOMBIE, 1));
        // The zombie entry lists only world, so all three zombies pass in world_nether.
        assertEquals(3, spawned("world_nether", ZOMBIE, 3));
        // Zombies in world do not count against skeletons.
        for (String world : List.of("world", "world_nether", "world_the_end"))
            assertEquals(1, spawned(world, SKELETON, 2));
        // The '*' entry above made the skeleton limit of one hold in each world, counted per
        // world; here MaxEntityAmo 2 lets two of three back-to-back creepers through, so the 0.9
        // rate is expected not to refuse them.
        assertEquals(2, spawned("world_the_end", CREEPER, 3));
    }

    @Test
    void dataRoundTripsThroughItsFile() throws Exception {
        start(null);
        CData data = new CData(DATA);
        // Keys need not be strings: the int 7 is stored and read back with the same int.
        data.setData(7, List.of("a", "b"));
        data.setData("home.x", 12);
        data.saveData();
        // A second CData over the same file shows that saveData reached the disk and not only
        // memory.
        CData read = new CData(DATA);
        assertEquals(List.of("a", "b"), read.getData(7, List.class));
        assertEquals(12, read.getData("home.x", Integer.class));
        read.setData("home.x", 13);
        read.saveData();
        assertEquals(13, new CData(DATA).getData("home.x"));
        assertFalse(read.hasData("away"));
    }

    @Test
    void saveListenerCancelsOrReplacesTheMap() throws Exception {
        JavaPlugin plugin = start(null);
        CData data = new CData(DATA);
        // The constructor has already written the file, since readString would throw otherwise;
        // this snapshot is what a cancelled save has to leave.
        String created = Files.readString(DATA.toPath());
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onSave(DataSaveEvent event) {
                // The identity check limits the listener to saves of this one store.
                if (event.getData() == data) {
                    // Cancelling depends on the map about to be written, and the replacement is
                    // set whether or not the save is cancelled.
                    event.setCancelled(event.getNewData().containsKey("cancel"));
                    event.setNewData(Map.of("replaced", true));
                }
            }
        }, plugin);
        data.setData("cancel", 1);
        data.saveData();
        assertEquals(created, Files.readString(DATA.toPath()));
        // Reloading from the file drops the unsaved cancel key from memory, so the next save goes
        // through.
        data.loadData();
        data.saveData();
        // The replacement map also became the store's in-memory data, not only the file's.
        assertTrue(data.hasData("replaced"));
        assertEquals(true, new CData(DATA).getData("replaced"));
    }

    @Test
    void playerStoreIsSavedAndDroppedOnQuit() throws Exception {
        JavaPlugin plugin = start(null);
        PlayerManager manager = new PlayerManager(new File("players"));
        Bukkit.getPluginManager().registerEvents(manager, plugin);
        Bukkit.OnlinePlayer player = Bukkit.join();
        DataManager store = manager.getCPlayer(player);
        store.setData("coins", 5);
        // Quitting fires PlayerQuitEvent, on which the manager writes the store to
        // players/<uuid>.yml and forgets it, so the next getCPlayer builds a new object.
        Bukkit.quit(player);
        assertEquals(5, new CData(new File("players", player.getUniqueId() + ".yml")).getData("coins"));
        assertNotSame(store, manager.getCPlayer(player));
    }

    @Test
    void messagesAreColouredAndSentLineByLine() throws Exception {
        start(null);
        Bukkit.OnlinePlayer player = Bukkit.join(), other = Bukkit.join();
        // &z is not a colour code, so it stays as typed.
        MSG.tell(player, "&cHi &zthere");
        // Nested lists are flattened, giving one message per line.
        MSG.tell(player, List.of("one", List.of("&ltwo")));
        MSG.tellRaw(player, "&craw");
        // tellRaw sends text untranslated and sends nothing for null.
        MSG.tellRaw(player, null);
        // announce reaches every online player but not the console, while log writes only to the
        // console.
        MSG.announce("&aAll");
        MSG.log("&eLog");
        assertEquals(List.of("§cHi &zthere", "one", "§ltwo", "&craw", "§aAll"), player.messages);
        assertEquals(List.of("§aAll"), other.messages);
        assertEquals(List.of("§eLog"), Bukkit.consoleLog);
        assertEquals("a, b", MSG.conjoin(List.of("a", "b")));
        assertEquals("", MSG.conjoin(List.of()));
    }
}
