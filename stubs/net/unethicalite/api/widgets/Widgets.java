// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
    public static Widget get(int id)
    {
        return Static.getClient().widgets.get(id);
    }
}
