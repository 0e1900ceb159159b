// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable
{
    public WorldPoint location = new WorldPoint(0, 0, 0);
    public boolean moving;
    public int animation = -1;

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public boolean isMoving()
    {
        return moving;
    }

    public boolean isAnimating()
    {
        return animation != -1;
    }

    public int getAnimation()
    {
        return animation;
    }

    public int getPlane()
    {
        return location.getPlane();
    }
}
