// Bukkit API stand-in.
package org.bukkit;

/**
 * Unlike Bukkit's builder, this one never requires a color.
 */
@lombok.Builder
public class FireworkEffect {
    private final boolean flicker, trail;
    private final Type with;
    private final Color withColor, withFade;

    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
}
