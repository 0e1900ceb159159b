// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.coords;

public record WorldPoint(int x, int y, int plane)
{
    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    /**
     * @return the tiles between the two points on one plane, the larger axis counted; on another plane, the most
     */
    public int distanceTo(WorldPoint other)
    {
        return plane == other.plane ? distanceTo2D(other) : Integer.MAX_VALUE;
    }

    public int distanceTo2D(WorldPoint other)
    {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }
}
