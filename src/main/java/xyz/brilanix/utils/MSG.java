/*
 * Static chat helpers. tell translates '&' colour codes and sends the text. log and announce pass
 * through tell to the console or to each online player. tellRaw sends text without colours and
 * ignores null. conjoin joins items with a separator.
 */
package xyz.brilanix.utils;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MSG {


    public static void tell(CommandSender sender, Object msg) {
        // Collection elements are sent one by one, recursively, instead of the collection itself.
        if (msg instanceof Collection) {
            ((Collection<?>) msg).forEach(obj -> tell(sender, obj));
            return;
        }
        sender.sendMessage(color(msg.toString()));
    }

    public static void tellRaw(CommandSender sender, Object msg) {
        if (msg == null)
            return;
        sender.sendMessage(msg.toString());
    }


    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static void log(Object msg) {
        tell(Bukkit.getConsoleSender(), msg);
    }

    public static void announce(Object msg) {
        Bukkit.getOnlinePlayers().forEach(p -> tell(p, msg));
    }

    public static String conjoin(Collection<?> list, String separator) {
        StringBuilder result = new StringBuilder();
        for (Object obj : list) {
            result.append(obj.toString() + separator);
        }
        // Trims the trailing separator, so [a, b] with ", " builds "a, b, " and keeps "a, b". For
        // an empty list, Math.max keeps the end index at 0 and the result is "".
        return result.toString().substring(0, Math.max(result.length() - separator.length(), 0));
    }

    public static String conjoin(Collection<?> list) {
        return conjoin(list, ", ");
    }

}
