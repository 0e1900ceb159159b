/*
 * Settings under the squireagility group; each default applies until a value is stored under its
 * key name.
 */
package gg.normetro.plugins.agility;

import agility.tasks.AgilityCourse;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireagility")
public interface AgilityConfig extends Config
{
    /**
     * Ignored while progressive is true, because RopeTask then asks AgilityCourse for the course.
     */
    @ConfigItem(keyName = "course", name = "Course", description = "The course to run")
    default AgilityCourse course()
    {
        return AgilityCourse.SEERS_VILLAGE;
    }

    @ConfigItem(keyName = "progressive", name = "Progressive",
        description = "Run the best course for the agility level instead")
    default boolean progressive()
    {
        return false;
    }

    /**
     * The plug-in test stops the plug-in at 40 health with stopAtHp 40 and nothing to eat, but not
     * at 41.
     */
    @ConfigItem(keyName = "stopAtHp", name = "Eat at health %", description = "Eat at or below this health percent")
    default int stopAtHp()
    {
        return 50;
    }

    /**
     * Compared with a stack's quantity: with a setting of 3, a stack of 2 is left and a stack of 3
     * is looted.
     */
    @ConfigItem(keyName = "markLootAmount", name = "Marks to loot",
        description = "On Ardougne and Pollnivneach, loot marks once this many lie there")
    default int markLootAmount()
    {
        return 1;
    }

    @ConfigItem(keyName = "imbue", name = "Magic imbue", description = "Cast magic imbue while running")
    default boolean imbue()
    {
        return false;
    }

    @ConfigItem(keyName = "alch", name = "Alchemy", description = "Cast alchemy while running")
    default boolean alch()
    {
        return false;
    }

    /**
     * Item ids as text, such as 859.
     */
    @ConfigItem(keyName = "alchIds", name = "Alchemy item ids",
        description = "Ids of the items to alch; empty: the first noted item")
    default String alchIds()
    {
        return "";
    }

    @ConfigItem(keyName = "seersTeleport", name = "Seers teleport",
        description = "At the end of Seers' Village, teleport to Camelot")
    default boolean seersTeleport()
    {
        return false;
    }
}
