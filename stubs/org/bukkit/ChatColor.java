// Stand-in: Bukkit API.
package org.bukkit;

public enum ChatColor {
    ;
    /**
     * Unlike Bukkit, this stub leaves the code letter's case unchanged.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++)
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0)
                chars[i] = '\u00a7';
        return new String(chars);
    }
}
