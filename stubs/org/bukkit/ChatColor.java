// Bukkit API stand-in.
package org.bukkit;

public class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code character's case, while Bukkit lowercases it.
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "§");
    }
}
