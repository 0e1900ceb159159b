// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat
{
    public static int getHealthPercent()
    {
        return Static.getClient().healthPercent;
    }
}
