// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

/**
 * A tile of the loaded scene; the stand-in's scene starts at the world's origin.
 */
public record ScenePoint(int x, int y)
{
    public static ScenePoint fromWorld(WorldPoint point)
    {
        return new ScenePoint(point.getX(), point.getY());
    }

    public int distanceTo(ScenePoint other)
    {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }
}
