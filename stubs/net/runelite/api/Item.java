// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Item
{
    private final int id;
    private final String name;
    private final boolean noted;
    private final List<String> actions;

    public Item(int id, String name, boolean noted, String... actions)
    {
        this.id = id;
        this.name = name;
        this.noted = noted;
        this.actions = Arrays.asList(actions);
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isNoted()
    {
        return noted;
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
}
