// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

public enum Skill
{
    AGILITY,
    MAGIC
}
