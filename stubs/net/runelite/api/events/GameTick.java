// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.events;

/**
 * Posted to the plug-ins once each game tick.
 */
public class GameTick
{
}
