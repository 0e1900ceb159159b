// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.api.query.Query;
import net.unethicalite.client.Static;

public class TileItems
{
    public static Query<TileItem> query()
    {
        return new Query<>(Static.getClient().tileItems);
    }

    public static TileItem getNearest(Predicate<TileItem> filter)
    {
        return query().filter(filter).nearest();
    }
}
