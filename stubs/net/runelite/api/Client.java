// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;

/**
 * The stand-in world: what the local player sees and has, and a record of each action sent to the game.
 */
public class Client
{
    public record Action(Object target, String action)
    {
    }

    public final Player localPlayer = new Player();
    public final List<Item> inventory = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public int healthPercent = 100;
    public int runEnergy = 100;
    public boolean staminaBoosted;
    public final List<Action> actions = new ArrayList<>();

    public void act(Object target, String action)
    {
        actions.add(new Action(target, action));
    }
}
