// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
    public void interact(String action)
    {
        Static.getClient().act(this, action);
    }
}
