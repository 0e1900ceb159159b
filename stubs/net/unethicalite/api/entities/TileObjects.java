// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.query.Query;
import net.unethicalite.client.Static;

public class TileObjects
{
    public static TileObject getNearest(String name)
    {
        return getNearest(object -> object.getName().equals(name));
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    public static TileObject getNearest(WorldPoint point, Predicate<TileObject> filter)
    {
        return new Query<>(Static.getClient().objects).filter(filter).nearest(point);
    }
}
