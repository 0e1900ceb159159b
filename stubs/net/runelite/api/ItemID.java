// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

public final class ItemID
{
    public static final int PIE_DISH = 2313;
    public static final int MARK_OF_GRACE = 11849;
}
