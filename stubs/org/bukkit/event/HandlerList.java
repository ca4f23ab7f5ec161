// Stand-in: Bukkit API.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {
    /**
     * A plain list; Bukkit's keeps registered listeners ordered by priority.
     */
    public final List<Consumer<Event>> handlers = new ArrayList<>();
}
