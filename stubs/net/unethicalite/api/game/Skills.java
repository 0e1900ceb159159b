// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
    public static int getBoostedLevel(Skill skill)
    {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }
}
