/*
 * Checks tile areas, object lookup, the current obstacle and the level-based course choice against
 * the client world that ExampleClient builds.
 */
package agility.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.ExampleClient;

import org.junit.jupiter.api.Test;

/**
 * The rules that running a course rests on, on the stand-in world of a loaded plug-in.
 */
class CourseRulesTest
{
    private final Client world = new ExampleClient().client;

    @Test
    void tileAreaHoldsEachTileBetweenItsCornersOnItsPlane()
    {
        // Reversed corners still span x 10 to 12 and y 20 to 21: three columns by two rows gives
        // six tiles, the same set as in normal order.
        final TileArea area = new TileArea(12, 21, 10, 20, 1);
        assertEquals(6, area.getTiles().size());
        assertEquals(new HashSet<>(area.getTiles()), new HashSet<>(new TileArea(10, 20, 12, 21, 1).getTiles()));
        assertTrue(area.contains(() -> new WorldPoint(10, 21, 1)));
        assertTrue(area.contains(() -> new WorldPoint(12, 20, 1)));
        assertFalse(area.contains(() -> new WorldPoint(13, 20, 1)));
        assertFalse(area.contains(() -> new WorldPoint(11, 20, 0)));
        // The centre rounds down where a span has an even count: y 20 and 21 give 20.
        assertEquals(new WorldPoint(11, 20, 1), area.getCenter());
    }

    @Test
    void nearestObjectIsTheOneBesideASpecificLocationElseTheNearestByName()
    {
        final TileObject near = new TileObject("Gap", new WorldPoint(100, 100, 0));
        final TileObject far = new TileObject("Gap", new WorldPoint(110, 100, 0));
        // The Wall at 108 is nearer to 107 than either Gap, but it never matches the name.
        world.objects.addAll(List.of(near, far, new TileObject("Wall", new WorldPoint(108, 100, 0))));
        world.localPlayer.location = new WorldPoint(100, 100, 0);
        final TileArea area = new TileArea(100, 100, 101, 101, 0);
        assertEquals(near, new ObstacleTarget(area, "Gap", "Jump").findNearestObject());
        // With a location at 107, the Gap at 110 is three tiles away and is expected. With 106 it
        // is four away, so lookup falls back to the Gap nearest the player.
        assertEquals(far, new ObstacleTarget(area, "Gap", "Jump", new WorldPoint(107, 100, 0)).findNearestObject());
        assertEquals(near, new ObstacleTarget(area, "Gap", "Jump", new WorldPoint(106, 100, 0)).findNearestObject());
    }

    @Test
    void currentObstacleIsTheOneOfTheAreaOnThePlayersPlaneElseNoneOnARoof()
    {
        final List<ObstacleTarget> obstacles = AgilityCourse.SEERS_VILLAGE.getObstacles();
        world.localPlayer.location = new WorldPoint(2710, 3476, 3);
        assertEquals(obstacles.get(4), AgilityCourse.SEERS_VILLAGE.getCurrent());
        world.localPlayer.location = new WorldPoint(2710, 3476, 2);
        assertEquals(obstacles.get(3), AgilityCourse.SEERS_VILLAGE.getCurrent());
        // x 2600 lies in no Seers' Village area, and plane 3 is not the ground, so there is no
        // current obstacle.
        world.localPlayer.location = new WorldPoint(2600, 3476, 3);
        assertNull(AgilityCourse.SEERS_VILLAGE.getCurrent());
    }

    @Test
    void progressiveCourseIsTheHighestThatTheBoostedLevelMeets()
    {
        // Each course's level and the level just below it are tried, plus level 1, which meets no
        // course and gets the lowest one.
        final Map<Integer, AgilityCourse> expected = Map.of(1, AgilityCourse.SEERS_VILLAGE,
            69, AgilityCourse.SEERS_VILLAGE, 70, AgilityCourse.POLLNIVNEACH, 74, AgilityCourse.POLLNIVNEACH,
            75, AgilityCourse.PRIFDDINAS, 89, AgilityCourse.PRIFDDINAS, 90, AgilityCourse.ARDOUGNE);
        expected.forEach((level, course) ->
        {
            world.levels.put(Skill.AGILITY, level);
            assertEquals(course, AgilityCourse.getProgressiveCourse(), "level " + level);
        });
    }
}
