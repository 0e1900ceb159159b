// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
    public static boolean isStaminaBoosted()
    {
        return Static.getClient().staminaBoosted;
    }

    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }

    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }
}
