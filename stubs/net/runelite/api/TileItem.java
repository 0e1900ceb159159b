// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
    private final int id;
    private final String name;
    private final int quantity;
    private final WorldPoint location;

    public TileItem(int id, String name, int quantity, WorldPoint location)
    {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.location = location;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public int getPlane()
    {
        return location.getPlane();
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }

    /**
     * Only appends to the Client's action list, whereas the real interact sends the action to the
     * game.
     */
    public void interact(String action)
    {
        Static.getClient().act(this, action);
    }
}
