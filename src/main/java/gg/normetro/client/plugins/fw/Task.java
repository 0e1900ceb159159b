package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in's work, run once a game tick by the plug-in's task loop.
 */
public abstract class Task
{
    private int sleepTicks;

    /**
     * @return whether the task acted this tick
     */
    public abstract boolean run();

    /**
     * Makes the task loop skip the next given number of game ticks.
     */
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    /**
     * @return the ticks asked for by {@link #sleep(int)} since the last call, then none
     */
    public int takeSleep()
    {
        final int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
