/*
 * Lists rooftop agility courses with the agility level each needs and its obstacles in running
 * order. Each obstacle pairs a tile area on one plane with the object name and action to use
 * there. getCurrent finds the player's place on a course by testing those areas in list order.
 * getProgressiveCourse chooses among the constants by level and relies on their declaration order.
 * RopeTask calls both each tick.
 */
package agility.tasks;

import java.util.List;

import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;

/**
 * The rooftop courses, in order of their agility level; each obstacle's area is where the player stands before it.
 */
public enum AgilityCourse
{
    /**
     * The constants must stay in ascending order of level, since getProgressiveCourse keeps the
     * last course met, not the highest. The arguments are the corners x1, y1, x2, y2, then the
     * plane, the object name and its action.
     */
    SEERS_VILLAGE(60,
        obstacle(2726, 3483, 2730, 3492, 0, "Wall", "Climb-up"),
        obstacle(2721, 3490, 2730, 3497, 3, "Gap", "Jump"),
        obstacle(2705, 3488, 2713, 3497, 2, "Tightrope", "Cross"),
        obstacle(2709, 3476, 2716, 3482, 2, "Gap", "Jump"),
        obstacle(2699, 3469, 2716, 3476, 3, "Gap", "Jump"),
        obstacle(2690, 3459, 2703, 3466, 2, "Edge", "Jump")),
    POLLNIVNEACH(70,
        obstacle(3345, 2959, 3355, 2968, 0, "Basket", "Climb-on"),
        obstacle(3346, 2963, 3352, 2968, 1, "Market stall", "Jump-on"),
        obstacle(3352, 2973, 3355, 2977, 1, "Banner", "Grab"),
        obstacle(3360, 2977, 3362, 2979, 1, "Gap", "Leap"),
        obstacle(3366, 2974, 3370, 2976, 1, "Tree", "Jump-to"),
        obstacle(3365, 2982, 3369, 2986, 1, "Rough wall", "Climb"),
        obstacle(3355, 2980, 3365, 2985, 2, "Monkeybars", "Cross"),
        obstacle(3357, 2991, 3370, 2995, 2, "Tree", "Jump-on"),
        obstacle(3356, 3000, 3363, 3004, 2, "Drying line", "Jump-to")),
    /**
     * After the Dark hole the list goes on at very different coordinates, starting again on plane
     * 0 with a Ladder. getCurrent needs no link between the two halves because it only tests
     * areas.
     */
    PRIFDDINAS(75,
        obstacle(3250, 6103, 3257, 6112, 0, "Ladder", "Climb"),
        obstacle(3255, 6102, 3259, 6112, 2, "Tightrope", "Cross"),
        obstacle(3271, 6104, 3274, 6106, 2, "Chimney", "Jump"),
        obstacle(3269, 6112, 3272, 6117, 2, "Roof edge", "Jump"),
        obstacle(3266, 6123, 3270, 6132, 2, "Dark hole", "Enter"),
        obstacle(2269, 3389, 2270, 3393, 0, "Ladder", "Climb"),
        obstacle(2265, 3387, 2270, 3393, 2, "Rope bridge", "Cross"),
        obstacle(2255, 3385, 2260, 3390, 2, "Tightrope", "Cross"),
        obstacle(2243, 3395, 2248, 3400, 2, "Rope bridge", "Cross"),
        obstacle(2248, 3405, 2252, 3410, 2, "Tightrope", "Cross"),
        obstacle(2258, 3428, 2262, 3432, 2, "Tightrope", "Cross"),
        obstacle(2268, 3426, 2272, 3430, 2, "Dark hole", "Enter")),
    ARDOUGNE(90,
        obstacle(2671, 3293, 2674, 3300, 0, "Wooden Beams", "Climb-up"),
        obstacle(2671, 3299, 2671, 3309, 3, "Gap", "Jump"),
        obstacle(2662, 3318, 2665, 3318, 3, "Plank", "Walk-on"),
        obstacle(2654, 3318, 2657, 3318, 3, "Gap", "Jump"),
        obstacle(2653, 3310, 2653, 3314, 3, "Gap", "Jump"),
        obstacle(2651, 3300, 2653, 3309, 3, "Steep roof", "Balance-across"),
        obstacle(2656, 3297, 2658, 3298, 3, "Gap", "Jump"));

    private final int level;
    private final List<ObstacleTarget> obstacles;

    /**
     * List.of copies the varargs into an unmodifiable list and throws on a null obstacle.
     */
    AgilityCourse(final int level, final ObstacleTarget... obstacles)
    {
        this.level = level;
        this.obstacles = List.of(obstacles);
    }

    private static ObstacleTarget obstacle(
        final int startX,
        final int startY,
        final int endX,
        final int endY,
        final int plane,
        final String objectName,
        final String description
    ) {
        return new ObstacleTarget(new TileArea(startX, startY, endX, endY, plane), objectName, description);
    }

    public List<ObstacleTarget> getObstacles()
    {
        return obstacles;
    }

    /**
     * @return the obstacle whose area holds the local player; on the ground elsewhere the first one, to walk back
     * to the start; else null
     */
    public ObstacleTarget getCurrent()
    {
        final Player player = Players.getLocal();
        if (player == null)
        {
            return null;
        }
        // An area holds the player only on its own plane. So on Seers' Village the tile 2710, 3476
        // gives the Gap at index 3 on plane 2 and the Gap at index 4 on plane 3; where areas
        // overlap, the earlier one wins.
        for (ObstacleTarget obstacle : obstacles)
        {
            if (obstacle.getArea().contains(player))
            {
                return obstacle;
            }
        }
        // Outside every area, plane 0 gives the first obstacle, so the player heads back to the
        // start; any higher plane gives null, and RopeTask waits.
        return player.getPlane() == 0 ? obstacles.get(0) : null;
    }

    /**
     * @return the highest course that the boosted agility level meets; below all of them, the lowest
     */
    public static AgilityCourse getProgressiveCourse()
    {
        final int agility = Skills.getBoostedLevel(Skill.AGILITY);
        // Starting from the first constant makes a level below 60 give Seers' Village instead of
        // null.
        AgilityCourse best = values()[0];
        for (AgilityCourse course : values())
        {
            // There is no break, so every course met overwrites best: level 89 passes 60, 70 and
            // 75 but not 90, and ends on Prifddinas.
            if (agility >= course.level)
            {
                best = course;
            }
        }
        return best;
    }
}
