// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.client.config;

/**
 * A plug-in's settings: an interface of {@link ConfigItem} methods whose defaults hold the plain values.
 */
public interface Config
{
}
