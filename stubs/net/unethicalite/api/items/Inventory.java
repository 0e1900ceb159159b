// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.query.Query;
import net.unethicalite.client.Static;

public class Inventory
{
    private static List<Item> items()
    {
        return Static.getClient().inventory;
    }

    public static Query<Item> query()
    {
        return new Query<>(items());
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return query().filter(filter).results().first();
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static void dropAll(int... ids)
    {
        Item item;
        while ((item = getFirst(ids)) != null)
        {
            Static.getClient().act(item, "Drop");
            // The stub removes the item at once; in the game it leaves the inventory only when the
            // server confirms the drop.
            items().remove(item);
        }
    }

    public static boolean isFull()
    {
        return items().size() >= 28;
    }
}
