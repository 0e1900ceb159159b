// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(String name, WorldPoint location, String... actions)
    {
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public String getName()
    {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public boolean hasAction(String action)
    {
        return actions.contains(action);
    }

    /**
     * Only appends to the Client's action list, whereas the real interact sends the action to the
     * game.
     */
    public void interact(String action)
    {
        Static.getClient().act(this, action);
    }

    @Override
    public String toString()
    {
        return name + " at " + location;
    }
}
