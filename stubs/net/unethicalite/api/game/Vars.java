// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
    public static int getBit(int id)
    {
        return Static.getClient().varbits.getOrDefault(id, 0);
    }
}
