/*
 * Starts the agility plug-in through ExampleClient with key=value settings, shapes the world it
 * reads, plays ticks and compares the targets of the actions sent in each. Several tests place the
 * player where more than one task could act and check which one did. Each load builds a fresh
 * world, so a test can loop over settings and still index actions from zero.
 */
package gg.normetro.plugins.agility;

import static agility.tasks.AgilityCourse.ARDOUGNE;
import static agility.tasks.AgilityCourse.PRIFDDINAS;
import static agility.tasks.AgilityCourse.SEERS_VILLAGE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agility.tasks.ObstacleTarget;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.ExampleClient;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.magic.SpellBook;

import org.junit.jupiter.api.Test;

/**
 * Each job of the plug-in, loaded and started as the client does, on the stand-in world.
 */
class SquireAgilityPluginTest
{
    private ExampleClient host;
    private Client world;

    /**
     * Each setting is a key name from AgilityConfig and a value. The plug-in is started here, so
     * its tasks are built and sorted before the first tick.
     */
    private void load(String... settings) throws Exception
    {
        host = new ExampleClient(settings);
        world = host.client;
        host.start();
    }

    /**
     * Plays one game tick and gives the targets of the actions sent in it.
     */
    private List<Object> tick() throws Exception
    {
        // Counting the actions first keeps actions from earlier ticks out of the result.
        final int sent = world.actions.size();
        host.tick();
        return world.actions.subList(sent, world.actions.size()).stream().map(Client.Action::target).toList();
    }

    private TileObject standBefore(ObstacleTarget obstacle)
    {
        // The area centre lies inside the area, so getCurrent picks this obstacle, and the object
        // on the same tile is the nearest one with its name.
        world.localPlayer.location = obstacle.getArea().getCenter();
        final TileObject object = new TileObject(obstacle.getObjectName(), obstacle.getArea().getCenter());
        world.objects.add(object);
        return object;
    }

    private List<?> overlays()
    {
        return host.injector.getInstance(OverlayManager.class).overlays;
    }

    @Test
    void startTakesTheSettingsAndAddsTheOverlayThatStopRemoves() throws Exception
    {
        load("course=ARDOUGNE", "stopAtHp=20");
        final AgilityConfig config = host.injector.getInstance(AgilityConfig.class);
        assertEquals(ARDOUGNE, config.course());
        assertEquals(20, config.stopAtHp());
        // An unset key keeps its default, as alch shows; start adds one overlay and stop takes it
        // away.
        assertFalse(config.alch());
        assertEquals(1, overlays().size());
        host.stop();
        assertTrue(overlays().isEmpty());
    }

    @Test
    void loopGoesByPriorityEndsOnABlockingTaskSleepsAndOutlivesAThrowingTask() throws Exception
    {
        load();
        final TileObject wall = standBefore(SEERS_VILLAGE.getObstacles().get(0));
        // CastSpellTask throws while no course is set yet; RopeTask after it still sets the course
        world.localPlayer.moving = true;
        assertEquals(List.of(), tick());
        assertEquals(SEERS_VILLAGE, host.plugin.getCourse());

        // LootMarks, first and blocking, ends the tick before RopeTask uses the wall
        world.localPlayer.moving = false;
        final TileItem mark = new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 1, wall.getWorldLocation());
        world.tileItems.add(mark);
        assertEquals(List.of(mark), tick());
        world.tileItems.clear();

        // CastSpellTask's sleep(3) skips the next three ticks
        world.localPlayer.moving = true;
        world.localPlayer.animation = 713;
        // This tick's actions are not checked. The next three ticks wait out the sleep it asked
        // for, even though the player is idle again at the wall.
        tick();
        world.localPlayer.moving = false;
        world.localPlayer.animation = -1;
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(wall), tick());
    }

    @Test
    void ropeTaskUsesEachObstacleInTurnWaitsWhileBusyAndWalksBackFromTheGround() throws Exception
    {
        // on Prifddinas, UsePortal runs first and blocks when it acts: it must let RopeTask go on
        load("course=PRIFDDINAS");
        for (ObstacleTarget obstacle : PRIFDDINAS.getObstacles())
        {
            final TileObject object = standBefore(obstacle);
            host.tick();
            // Only the last action of each tick is checked, against that obstacle's object and its
            // action text.
            assertEquals(new Client.Action(object, obstacle.getDescription()), world.actions.get(world.actions.size() - 1));
        }
        // An animation alone, or movement alone, is enough for RopeTask to wait.
        world.localPlayer.animation = 828;
        assertEquals(List.of(), tick());
        world.localPlayer.animation = -1;
        world.localPlayer.moving = true;
        assertEquals(List.of(), tick());

        world.localPlayer.moving = false;
        world.localPlayer.location = new WorldPoint(3240, 6100, 0);
        // Outside every area on plane 0 the first obstacle applies. Of the two Ladder objects
        // added, the one at x 3253 is far nearer to x 3240 than the one at x 2269, so it is used.
        assertEquals(List.of(world.objects.get(0)), tick());
    }

    @Test
    void progressiveRunsTheCourseOfTheAgilityLevel() throws Exception
    {
        load("progressive=true");
        // Level 90 meets Ardougne, the highest course, so the default Seers' Village course is not
        // run.
        world.levels.put(Skill.AGILITY, 90);
        final TileObject beams = standBefore(ARDOUGNE.getObstacles().get(0));
        assertEquals(List.of(beams), tick());
        assertEquals(ARDOUGNE, host.plugin.getCourse());
    }

    @Test
    void lootMarksOnlyOnThePlayersPlaneWithRoomForThem() throws Exception
    {
        load();
        final WorldPoint roof = new WorldPoint(2721, 3490, 3);
        world.localPlayer.location = roof;
        // A mark one plane below the player is not looted. No objects exist, so RopeTask finds
        // nothing to use and only looting could act.
        world.tileItems.add(new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 1, new WorldPoint(2721, 3490, 2)));
        assertEquals(List.of(), tick());

        final TileItem mark = new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 1, new WorldPoint(2725, 3490, 3));
        world.tileItems.add(mark);
        // Twenty-eight items fill the inventory, and the mark on the player's plane is left until
        // the inventory is cleared.
        for (int i = 0; i < 28; i++)
        {
            world.inventory.add(new Item(1, "Rune", false));
        }
        assertEquals(List.of(), tick());
        world.inventory.clear();
        assertEquals(List.of(mark), tick());
    }

    @Test
    void lootMarksOnPollnivneachOnceEnoughLieThere() throws Exception
    {
        load("course=POLLNIVNEACH", "markLootAmount=3");
        world.localPlayer.location = new WorldPoint(3350, 2965, 1);
        // The player on plane 1 stands beside a stack of 2 marks, one short of markLootAmount 3;
        // replacing it with a stack of 3 gets it looted.
        world.tileItems.add(new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 2, new WorldPoint(3351, 2965, 1)));
        assertEquals(List.of(), tick());
        final TileItem three = new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 3, new WorldPoint(3351, 2965, 1));
        world.tileItems.set(0, three);
        assertEquals(List.of(three), tick());
    }

    @Test
    void consumeStopsThePluginAtOrBelowStopAtHpWithNothingToEat() throws Exception
    {
        load("stopAtHp=40");
        final TileObject wall = standBefore(SEERS_VILLAGE.getObstacles().get(0));
        // 41 is above stopAtHp, so no task stops the plug-in and RopeTask uses the wall.
        world.healthPercent = 41;
        assertEquals(List.of(wall), tick());
        // ConsumeTask stops the plug-in before RopeTask, after it, uses the wall
        world.healthPercent = 40;
        assertEquals(List.of(), tick());
        assertTrue(overlays().isEmpty());
        // With running false the loop returns at once, so even a mark on the player's tile is not
        // looted.
        world.tileItems.add(new TileItem(ItemID.MARK_OF_GRACE, "Mark of grace", 1, wall.getWorldLocation()));
        assertEquals(List.of(), tick());
    }

    @Test
    void castImbueWhileRunningUnlessItIsActive() throws Exception
    {
        load("imbue=true");
        host.plugin.setCourse(SEERS_VILLAGE);
        world.localPlayer.moving = true;
        // While the player moves, the imbue spell is the only target sent; once varbit 5438 is 1,
        // nothing is cast.
        assertEquals(List.of(SpellBook.Lunar.MAGIC_IMBUE), tick());
        world.varbits.put(5438, 1);
        assertEquals(List.of(), tick());
    }

    @Test
    void castAlchemyOnTheConfiguredOrFirstNotedItemAsTheMagicLevelAllows() throws Exception
    {
        final Item noted = new Item(1514, "Magic logs", true);
        final Item bow = new Item(859, "Magic longbow", false);
        // Runs once with item 859 configured and once with an empty list. Each round loads a fresh
        // world, so actions 0 and 1 are that round's casts.
        for (String ids : new String[]{"alchIds=859", "alchIds="})
        {
            load("alch=true", ids);
            host.plugin.setCourse(SEERS_VILLAGE);
            world.localPlayer.moving = true;
            world.levels.put(Skill.MAGIC, 55);
            assertEquals(List.of(), tick());
            world.inventory.addAll(List.of(new Item(1513, "Magic logs", false), noted, bow));
            // The unnoted logs never match. An empty list picks the first noted item, the noted
            // logs, while 859 picks the bow.
            final Item expected = ids.equals("alchIds=") ? noted : bow;
            assertEquals(List.of(expected), tick());
            // At magic 55 the cast is high alchemy; at 54 it becomes low alchemy on the same item,
            // and at 20 nothing is cast.
            assertEquals("Cast " + SpellBook.Standard.HIGH_LEVEL_ALCHEMY, world.actions.get(0).action());
            world.levels.put(Skill.MAGIC, 54);
            assertEquals(List.of(expected), tick());
            assertEquals("Cast " + SpellBook.Standard.LOW_LEVEL_ALCHEMY, world.actions.get(1).action());
            world.levels.put(Skill.MAGIC, 20);
            assertEquals(List.of(), tick());
        }
    }

    @Test
    void dropEmptyPieDishes() throws Exception
    {
        load();
        final Item dish = new Item(ItemID.PIE_DISH, "Pie dish", false);
        world.inventory.add(dish);
        // The dish is the tick's only target, and the test expects it gone from the inventory
        // afterwards.
        assertEquals(List.of(dish), tick());
        assertTrue(world.inventory.isEmpty());
    }

    @Test
    void seersTeleportOnlyOnSeersWithTheSettingOnTheGroundNearTheLanding() throws Exception
    {
        for (String course : new String[]{"course=SEERS_VILLAGE", "course=POLLNIVNEACH"})
        {
            load(course, "seersTeleport=true");
            final Widget teleport = new Widget();
            world.widgets.put(SpellBook.Standard.CAMELOT_TELEPORT.getWidget(), teleport);
            // On the ground at x 2711 nothing is sent, and one plane up at x 2700 nothing either.
            // On the ground at x 2700 the teleport widget is used, but only on Seers' Village.
            world.localPlayer.location = new WorldPoint(2711, 3462, 0);
            // On the ground outside every area getCurrent gives the first obstacle, but no objects
            // exist, so RopeTask sends nothing.
            assertEquals(List.of(), tick());
            world.localPlayer.location = new WorldPoint(2700, 3462, 1);
            assertEquals(List.of(), tick());
            world.localPlayer.location = new WorldPoint(2700, 3462, 0);
            assertEquals(course.endsWith("SEERS_VILLAGE") ? List.of(teleport) : List.of(), tick());
        }
        // The default settings leave seersTeleport off, so nothing is sent at x 2705 either.
        load();
        world.widgets.put(SpellBook.Standard.CAMELOT_TELEPORT.getWidget(), new Widget());
        world.localPlayer.location = new WorldPoint(2705, 3462, 0);
        assertEquals(List.of(), tick());
    }

    @Test
    void chatMessageCountsAMarkThatTheOverlayShows() throws Exception
    {
        load();
        final int[] before = pixels(host.render());
        host.post(new ChatMessage("A chat message"));
        // The test expects this message to count one mark and to change the rendered pixels.
        assertEquals(1, host.plugin.getMarkCount());
        assertFalse(Arrays.equals(before, pixels(host.render())));
    }

    private static int[] pixels(BufferedImage image)
    {
        // Works only for images backed by an int data buffer; the cast fails for other image
        // types.
        return ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
    }
}
