package agility.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.plugins.agility.AgilityConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Looting marks",
    priority = 1000,
    blocking = true
)
public class LootMarks extends Task
{
    private static String[] strings;

    static
    {
        strings = new String[5];
        strings[0] = decryptDes("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decryptHashed("", "");
    }

    private final AgilityConfig config;

    @Inject
    public LootMarks(final AgilityConfig config)
    {
        this.config = config;
    }

    public boolean run()
    {
        final Player player = Players.getLocal();
        if (player == null || player.isAnimating())
        {
            return false;
        }

        // With a full inventory, skip unless marks already stack there or an item with the action is present
        boolean containsMarks = Inventory.getFirst(ItemID.MARK_OF_GRACE) != null;
        Item actionItem = Inventory.getFirst(item -> item.hasAction(strings[4]));
        if (Inventory.isFull() &&
            !containsMarks &&
            actionItem == null
        )
        {
            return false;
        }

        final TileItem marks = findNearestLoot(player.getPlane());
        if (marks == null)
        {
            return false;
        }

        if (player.isMoving())
        {
            return true;
        }

        // Check for a specific item lying on the same tile as the marks
        final TileItem namedItem = TileItems.getNearest(i -> i.getWorldLocation().equals(marks.getWorldLocation())
            && i.getName().equals(strings[3]));
        if (namedItem != null)
        {
            namedItem.interact(strings[0]);
            return true;
        }

        // Outside Ardougne and Pollnivneach marks are looted right away
        if (!isArdougneOrPollnivneach())
        {
            marks.interact(strings[1]);
            return true;
        }

        // On those courses only loot once the configured amount has piled up
        if (marks.getQuantity() >= config.markLootAmount())
        {
            marks.interact(strings[2]);
            return true;
        }

        return false;
    }

    private boolean isArdougneOrPollnivneach()
    {
        AgilityCourse course = config.progressive() ? AgilityCourse.getProgressiveCourse() : config.course();
        return course == AgilityCourse.ARDOUGNE || course == AgilityCourse.POLLNIVNEACH;
    }

    private TileItem findNearestLoot(int plane)
    {
        return TileItems.query()
            .filter(tileItem -> tileItem.getPlane() == plane)
            .filter(tileItem -> tileItem.getId() == ItemID.MARK_OF_GRACE)
            .filter(Reachable::isInteractable)
            .results()
            .nearest();
    }

    private static String decodeXor(String data, final String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = 0;
        for (final char c : data.toCharArray())
        {
            sb.append((char) (c ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptHashed(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
