// Example of the game client's part (not the real client): it loads the plug-in with Guice on the stand-in world,
// starts it, plays a game tick on each obstacle of the configured course, renders its overlays and stops it.
package net.runelite.client.plugins;

import agility.tasks.AgilityCourse;
import agility.tasks.ObstacleTarget;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.plugins.agility.AgilityConfig;
import gg.normetro.plugins.agility.SquireAgilityPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class ExampleClient
{
    public final Client client = new Client();
    public final SquireAgilityPlugin plugin = new SquireAgilityPlugin();
    public final Injector injector;

    /**
     * Loads the plug-in as the client does, with its settings given as key=value pairs.
     */
    public ExampleClient(String... settings)
    {
        injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.requestStaticInjection(Static.class);
            binder.bind(SquireAgilityPlugin.class).toInstance(plugin);
            binder.install(plugin);
        });
        final ConfigManager configManager = injector.getInstance(ConfigManager.class);
        final String group = AgilityConfig.class.getAnnotation(ConfigGroup.class).value();
        for (String setting : settings)
        {
            final String[] pair = setting.split("=", 2);
            configManager.setConfiguration(group, pair[0], pair[1]);
        }
    }

    public void start() throws Exception
    {
        ((Plugin) plugin).startUp();
    }

    public void stop() throws Exception
    {
        ((Plugin) plugin).shutDown();
    }

    /**
     * Delivers the event to each of the plug-in's {@link Subscribe} methods that takes it.
     */
    public void post(Object event) throws ReflectiveOperationException
    {
        for (Method method : plugin.getClass().getMethods())
        {
            // Only public methods are found here, so a non-public @Subscribe method gets no event,
            // unlike RuneLite's event bus, which also calls non-public subscribers.
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
            {
                method.invoke(plugin, event);
            }
        }
    }

    public void tick() throws ReflectiveOperationException
    {
        post(new GameTick());
    }

    /**
     * Draws the overlays that the plug-in added, one below the other.
     */
    public BufferedImage render()
    {
        final BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : injector.getInstance(OverlayManager.class).overlays)
        {
            // Each overlay is drawn below the one before, at the left edge; RuneLite instead
            // places each overlay by its own position setting.
            graphics.translate(0, overlay.render(graphics).height);
        }
        graphics.dispose();
        return image;
    }

    public static void main(String[] args) throws Exception
    {
        final ExampleClient host = new ExampleClient(args);
        host.client.levels.put(Skill.AGILITY, 99);
        host.client.levels.put(Skill.MAGIC, 99);
        host.start();

        final AgilityConfig config = host.injector.getInstance(AgilityConfig.class);
        final AgilityCourse course = config.progressive() ? AgilityCourse.getProgressiveCourse() : config.course();
        System.out.println("Course: " + course);
        for (ObstacleTarget obstacle : course.getObstacles())
        {
            host.client.localPlayer.location = obstacle.getArea().getCenter();
            host.client.objects.add(new TileObject(obstacle.getObjectName(), obstacle.getArea().getCenter()));
            final int sent = host.client.actions.size();
            host.tick();
            host.client.actions.subList(sent, host.client.actions.size())
                .forEach(action -> System.out.println("Tick: action on " + action.target()));
        }
        host.post(new ChatMessage("A chat message"));

        final File file = new File("agility-overlay.png");
        ImageIO.write(host.render(), "png", file);
        System.out.println("Overlay drawn to " + file);
        host.stop();
    }
}
