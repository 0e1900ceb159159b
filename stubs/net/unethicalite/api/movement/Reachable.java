// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Reachable
{
    /**
     * The stand-in has no collision map: what lies on the local player's plane can be reached.
     */
    public static boolean isInteractable(Locatable locatable)
    {
        return locatable.getWorldLocation().getPlane() == Players.getLocal().getPlane();
    }
}
