// Stand-in: Bukkit API.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConfigurationSection {
    boolean contains(String path);
    Object get(String path);
    void set(String path, Object value);
    List<?> getList(String path);
    List<String> getStringList(String path);
    int getInt(String path);
    double getDouble(String path);
    Set<String> getKeys(boolean deep);
    Map<String, Object> getValues(boolean deep);
    ConfigurationSection getConfigurationSection(String path);
}
