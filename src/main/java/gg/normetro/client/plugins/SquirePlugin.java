/*
 * Builds the subclass's tasks through Guice on start-up, sorts them by descending TaskDesc
 * priority, and on each game tick runs them in that order unless the plug-in is stopped or
 * sleeping. Tasks feed one shared sleep counter through takeSleep. A task can end the tick's loop
 * by acting when it is blocking, or by calling forceStop.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A plug-in that runs its tasks each game tick, highest {@link TaskDesc#priority()} first.
 */
public abstract class SquirePlugin extends Plugin
{
    private static final Logger LOG = LoggerFactory.getLogger(SquirePlugin.class);

    private final List<Task> taskList = new ArrayList<>();

    private boolean running;

    private int sleepTicks;

    @Inject
    private Injector injector;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    protected void startUp()
    {
        taskList.clear();
        for (Class<?> type : tasks())
        {
            // Every class from tasks() must extend Task and carry TaskDesc; otherwise the cast, or
            // the sort on describe's result, fails.
            taskList.add((Task) injector.getInstance(type));
        }
        // a stable sort: tasks of one priority keep the order of tasks()
        taskList.sort(Comparator.comparingInt((Task task) -> -describe(task).priority()));
        sleepTicks = 0;
        running = true;
        onStart();
    }

    @Override
    protected void shutDown()
    {
        forceStop();
    }

    public void forceStop()
    {
        running = false;
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (!running)
        {
            return;
        }
        // A sleep swallows whole ticks: after a sleep of 3, the next three ticks run no task and
        // the fourth runs them again.
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }
        for (Task task : taskList)
        {
            final TaskDesc desc = describe(task);
            boolean acted = false;
            try
            {
                acted = task.run();
            }
            catch (RuntimeException e)
            {
                LOG.warn("Task '{}' failed", desc.name(), e);
            }
            // The sleep is collected even from a task that threw. The largest request of the tick
            // wins, and takeSleep clears it so it applies only once.
            sleepTicks = Math.max(sleepTicks, task.takeSleep());
            // A task that called forceStop ends the loop at once, so later tasks do not act.
            if (!running || acted && desc.blocking())
            {
                return;
            }
        }
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
