// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Magic
{
    public static boolean canCast(SpellBook.Spell spell)
    {
        return Skills.getBoostedLevel(Skill.MAGIC) >= spell.getLevel();
    }

    public static void cast(SpellBook.Spell spell)
    {
        Static.getClient().act(spell, "Cast");
    }

    public static void cast(SpellBook.Spell spell, Item item)
    {
        Static.getClient().act(item, "Cast " + spell);
    }
}
