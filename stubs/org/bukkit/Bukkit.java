// Stand-in for the Bukkit API and a server: three worlds, the plug-in, then console lines.
package org.bukkit;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final Map<String, World> worlds = new LinkedHashMap<>();
    private static final List<OnlinePlayer> players = new ArrayList<>();
    public static final List<String> consoleLog = new ArrayList<>();
    private static final ConsoleCommandSender console = message -> {
        System.out.println(message);
        consoleLog.add(message);
    };

    private static final PluginManager pluginManager = new PluginManager() {
        public void registerEvents(Listener listener, Plugin plugin) {
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class))
                    try {
                        // The plugin argument is ignored and only public methods are scanned;
                        // Bukkit also registers private declared handlers and refuses a plug-in
                        // that is not enabled.
                        HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                        method.setAccessible(true);
                        list.handlers.add(event -> {
                            try {
                                method.invoke(listener, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("No static getHandlerList() for " + method, e);
                    }
        }

        public void callEvent(Event event) {
            // Handlers run in registration order and their exceptions reach the caller; Bukkit
            // sorts handlers by priority and logs a failing one instead.
            event.getHandlers().handlers.forEach(handler -> handler.accept(event));
        }
    };

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        // Hands out the live mutable list, whereas Bukkit returns an unmodifiable view.
        return players;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static YamlConfiguration description() {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
    }

    public static JavaPlugin start() throws ReflectiveOperationException {
        players.clear();
        consoleLog.clear();
        for (String name : List.of("world", "world_nether", "world_the_end"))
            worlds.put(name, new LoadedWorld());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description().get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static EntitySpawnEvent spawn(World world, EntityType type) {
        // Each case is an entity class of its own, as on a server.
        Mob mob = switch (type) {
            case ZOMBIE -> new Mob() {};
            case SKELETON -> new Mob() {};
            case CREEPER -> new Mob() {};
        };
        mob.world = world;
        EntitySpawnEvent event = new EntitySpawnEvent(mob, type);
        pluginManager.callEvent(event);
        if (!event.isCancelled())
            ((LoadedWorld) world).entities.add(mob);
        return event;
    }

    public static OnlinePlayer join() {
        OnlinePlayer player = new OnlinePlayer();
        players.add(player);
        return player;
    }

    public static void quit(OnlinePlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Enabled " + description().get("name") + "; type: spawn <world> <ENTITY_TYPE>");
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" +");
            if (words.length != 3 || !words[0].equals("spawn") || getWorld(words[1]) == null
                    || Arrays.stream(EntityType.values()).noneMatch(type -> type.name().equals(words[2])))
                System.out.println("Usage: spawn <world> <ENTITY_TYPE>; worlds: " + worlds.keySet());
            else {
                EntitySpawnEvent event = spawn(getWorld(words[1]), EntityType.valueOf(words[2]));
                System.out.println((event.isCancelled() ? "Cancelled; " : "Spawned; ") + words[1] + " holds "
                        + getWorld(words[1]).getEntitiesByClass(event.getEntity().getClass()).size() + " " + words[2]);
            }
        }
    }

    private static class LoadedWorld implements World {
        final List<Entity> entities = new ArrayList<>();

        public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
            return entities.stream().filter(cls::isInstance).map(cls::cast).toList();
        }
    }

    private static class Mob implements Entity {
        World world;

        public World getWorld() {
            return world;
        }
    }

    public static class OnlinePlayer implements Player {
        public final List<String> messages = new ArrayList<>();
        private final UUID id = UUID.randomUUID();

        public UUID getUniqueId() {
            return id;
        }

        public void sendMessage(String message) {
            messages.add(message);
        }
    }
}
