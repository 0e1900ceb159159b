/*
 * Each tick, picks the course from the settings or from the agility level and passes it to the
 * plug-in. When the player is idle, it interacts with the nearest object of the current obstacle
 * using that obstacle's action, and returns true only when it sent that interaction.
 */
package agility.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.plugins.agility.AgilityConfig;
import gg.normetro.plugins.agility.SquireAgilityPlugin;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

/**
 * No priority or blocking is given, so the task runs at priority 0 and acting does not end the
 * tick's loop.
 */
@TaskDesc(
    name = "Running course"
)
public class RopeTask extends Task
{
    private final SquireAgilityPlugin plugin;
    private final AgilityConfig config;

    @Inject
    public RopeTask(final SquireAgilityPlugin plugin, final AgilityConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run()
    {
        final AgilityCourse course = config.progressive() ? AgilityCourse.getProgressiveCourse() : config.course();
        plugin.setCourse(course);

        final Player player = Players.getLocal();
        if (player == null || player.isMoving() || player.isAnimating())
        {
            return false;
        }

        final ObstacleTarget obstacle = course.getCurrent();
        if (obstacle == null)
        {
            return false;
        }

        final TileObject object = obstacle.findNearestObject();
        if (object == null)
        {
            return false;
        }
        object.interact(obstacle.getDescription());
        return true;
    }
}
