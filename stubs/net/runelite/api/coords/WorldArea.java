// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.coords;

public record WorldArea(WorldPoint start, WorldPoint end)
{
}
