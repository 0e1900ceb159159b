// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.query;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * The things of the stand-in world that pass each filter, in the world's order.
 */
public class Query<T>
{
    private final List<T> results;

    public Query(List<T> results)
    {
        this.results = results;
    }

    public Query<T> filter(Predicate<? super T> filter)
    {
        return new Query<>(results.stream().filter(filter).collect(Collectors.toList()));
    }

    /**
     * Keeps the items that have one of the actions.
     */
    public Query<T> actions(String... actions)
    {
        return filter(item -> Arrays.stream(actions).anyMatch(((Item) item)::hasAction));
    }

    public Query<T> results()
    {
        return this;
    }

    public T first()
    {
        return results.isEmpty() ? null : results.get(0);
    }

    public T nearest()
    {
        return nearest(Players.getLocal().getWorldLocation());
    }

    public T nearest(WorldPoint point)
    {
        return results.stream()
            .min(Comparator.comparingInt(thing -> ((Locatable) thing).getWorldLocation().distanceTo(point)))
            .orElse(null);
    }
}
