package gg.normetro.plugins.agility;

import com.google.inject.Inject;
import com.google.inject.Provides;

import agility.tasks.AgilityCourse;
import agility.tasks.CastSpellTask;
import agility.tasks.ConsumeTask;
import agility.tasks.DropEmptyPies;
import agility.tasks.LootMarks;
import agility.tasks.RopeTask;
import agility.tasks.SeersTeleportTask;
import agility.tasks.UsePortal;

import gg.normetro.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Agility",
        description = "Completes agility courses.",
        enabledByDefault = false,
        tags = {"agility", "course", "marks of grace"}
)
public class SquireAgilityPlugin extends SquirePlugin
{
    private AgilityCourse course;

    private int markCount = 0;

    @Provides
    public AgilityConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(AgilityConfig.class);
    }

    public AgilityCourse getCourse() {
        return course;
    }

    public void setCourse(AgilityCourse course) {
        this.course = course;
    }

    public int getMarkCount()
    {
        return markCount;
    }

    @Inject
    private AgilityOverlay overlay;

    @Inject
    private OverlayManager overlayManager;

    @Override
    protected void onStart()
    {
        overlayManager.add(overlay);
        course = null;
        markCount = 0;
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(overlay);
        course = null;
        markCount = 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getMessage().contains(strings[0]))
        {
            markCount += 1;
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{ConsumeTask.class, CastSpellTask.class, RopeTask.class, DropEmptyPies.class, LootMarks.class,
                SeersTeleportTask.class, UsePortal.class};
    }

    // Base64-decodes the string, then XORs each character with the repeating key.
    private static String decodeString(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = 0;
        for (char c : string.toCharArray()) {
            result.append((char) (c ^ keyChars[j % keyChars.length]));
            j++;
        }
        return String.valueOf(result);
    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 7;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decodeString("", "");
    }
}
