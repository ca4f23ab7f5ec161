/*
 * Holds one YAML file's contents as a flat map keyed by dotted paths. loadData rebuilds that map
 * from disk, creating an empty file if none exists. getData, setData and hasData act only on the
 * map, so nothing reaches the file until saveData. saveData fires a cancellable DataSaveEvent and
 * then writes whatever map the event ends with.
 */
package xyz.brilanix.limiter.data;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.brilanix.limiter.events.DataSaveEvent;

public class CData implements DataManager {
    private File saveFile;
    private YamlConfiguration dataFile;
    private Map<String, Object> data;

    public CData(File file) {
        saveFile = file;
        data = new HashMap<>();
        loadData();
    }

    @Override
    public void saveData() {
        // oldData is the file's values as last loaded or saved, section nodes included. newData is
        // the live map itself, so listeners can edit it in place or swap it with setNewData.
        DataSaveEvent event = new DataSaveEvent(this, dataFile.getValues(true), data);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return;

        data = event.getNewData();
        // Starting from an empty YamlConfiguration means keys no longer in the map also vanish
        // from the file.
        dataFile = new YamlConfiguration();

        for (Map.Entry<String, Object> entry : data.entrySet()) {
            dataFile.set(entry.getKey(), entry.getValue());
        }

        try {
            dataFile.save(saveFile);
        } catch (IOException e) {
            // Write failures come out of saveData as an unchecked exception.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> T getData(Object key, Class<T> cast) {
        // Returns null for a missing key and throws ClassCastException if the value is not of the
        // given type.
        return cast.cast(getData(key));
    }

    @Override
    public void setData(Object key, Object value) {
        // Keys are stored by their toString, so two key objects with the same text share one
        // entry.
        this.data.put(key.toString(), value);
    }

    @Override
    public void loadData() {
        this.data = new HashMap<>();
        if (!saveFile.exists()) {
            try {
                // If creating the empty file fails, the trace is printed and loading still goes
                // on.
                new YamlConfiguration().save(saveFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.dataFile = YamlConfiguration.loadConfiguration(saveFile);
        // getKeys(true) returns section paths as well as leaf paths; only the leaves are stored.
        for (String key : this.dataFile.getKeys(true)) {
            Object obj = dataFile.get(key);
            // Lists are stored through getList so that they keep their list form.
            if (obj instanceof Collection)
                data.put(key, dataFile.getList(key));
            else if (!(obj instanceof ConfigurationSection))
                this.data.put(key, this.dataFile.get(key));

        }
    }

    @Override
    public boolean hasData(Object key) {
        return data.containsKey(key.toString());
    }

    @Override
    public Object getData(Object key) {
        return data.get(key.toString());
    }
}
