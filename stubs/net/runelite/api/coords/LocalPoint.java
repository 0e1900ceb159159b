// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * A point in the loaded scene, 128 units a tile; the stand-in's scene starts at the world's origin.
 */
public record LocalPoint(int x, int y)
{
    public static LocalPoint fromWorld(Client client, WorldPoint point)
    {
        return new LocalPoint(point.getX() * 128 + 64, point.getY() * 128 + 64);
    }
}
