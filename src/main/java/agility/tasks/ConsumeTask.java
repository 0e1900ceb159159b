/*
 * Decides each cycle whether to restore run energy or eat, and acts on the first case that
 * applies. When run energy is under 30, no stamina boost is active and a matching item is held, it
 * uses that item. Otherwise it picks a consumable once health has fallen to the configured
 * threshold, or on every cycle while on the Ardougne course below boosted Agility 90. It pauses
 * while the player is animating and stops the plugin when no consumable is left. It returns true
 * only when it interacted with an item this cycle.
 */
package agility.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.plugins.agility.AgilityConfig;
import gg.normetro.plugins.agility.SquireAgilityPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Consuming"
)
public class ConsumeTask extends Task
{

    /**
     * Plugin and config are injected through the constructor and only read afterwards.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ConsumeTask.class);
    private final AgilityConfig config;
    private final SquireAgilityPlugin plugin;

    // Text used by this task, stored encoded and decoded once when the class loads.
    private static final String[] TEXT = new String[7];

    /**
     * Fills every TEXT slot once at class load, before any run() call reads them; a slot whose
     * decode fails holds null.
     */
    static
    {
        TEXT[0] = decryptDes("", "");
        TEXT[1] = decryptWithDigestKey("", "");
        TEXT[2] = decryptDes("",
                "");
        TEXT[3] = decodeXor("", "");
        TEXT[4] = decryptDes("", "");
        TEXT[5] = decryptDes("", "");
        TEXT[6] = decryptDes("", "");
    }

    /**
     * The course comes from the progressive selection when that option is on, otherwise from the
     * configured course.
     */
    private boolean isLowLevelArdougne() {
        AgilityCourse selectedCourse = config.progressive() ? AgilityCourse.getProgressiveCourse() : config.course();
        return selectedCourse == AgilityCourse.ARDOUGNE && Skills.getBoostedLevel(Skill.AGILITY) < 90;
    }

    private boolean hasEnergyItem() {
        return Inventory.contains(candidate -> candidate.getName().startsWith(TEXT[4]));
    }

    /**
     * The energy branch is checked first, so a low-energy cycle uses the energy item and returns
     * before any health check.
     */
    public boolean run() {
        // The item is tested with the TEXT[4] name prefix but then looked up with the TEXT[6]
        // prefix.
        if (hasEnergyItem() && !Movement.isStaminaBoosted() && Movement.getRunEnergy() < 30) {
            Inventory.getFirst(candidate -> {
                return candidate.getName().startsWith(TEXT[6]);
            }).interact(TEXT[0]);
            return true;
        }

        boolean lowLvlArdougne = isLowLevelArdougne();

        // Reads as (health above threshold and not low-level Ardougne) or animating. With stopAtHp
        // 50 and health 70 on another course, it returns false. On low-level Ardougne the health
        // test is skipped, so it consumes whenever the player is idle.
        if (Combat.getHealthPercent() > config.stopAtHp() && !lowLvlArdougne || Players.getLocal()
                .isAnimating()) {
            return false;
        }
        Item consumable = null;

        // Low-level Ardougne matches a case-insensitive substring of the item name; other courses
        // take the first item offering the TEXT[1] action.
        if (lowLvlArdougne) {
            consumable = Inventory.query().filter(candidate -> candidate.getName().toLowerCase()
                    .contains(TEXT[5])).results().first();
        } else {
            consumable = Inventory.query().actions(TEXT[1]).results().first();
        }

        // With nothing to consume, the plugin is stopped rather than left running on low health.
        if (consumable == null) {
            Log.info(TEXT[2]);
            plugin.forceStop();
            return false;
        }
        consumable.interact(TEXT[3]);
        return true;

    }

    @Inject
    public ConsumeTask(
        SquireAgilityPlugin plugin,
        AgilityConfig config
        ) {
        this.plugin = plugin;
        this.config = config;
    }

    /**
     * Hashes the key, keeps its first 8 bytes as a DES key, Base64-decodes the input, decrypts it
     * and reads the result as UTF-8. Any failure prints the trace and returns null.
     */
    private static String decryptDes(
        final String encoded,
        final String key
    ) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptDes, but the full digest becomes the key and the cipher and key
     * algorithm are taken from the strings shown.
     */
    private static String decryptWithDigestKey(
        final String encoded,
        final String key
    ) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key, cycling
     * through it. With a 3-character key, the fourth character uses keyChars[0] again.
     */
    private static String decodeXor(
        String encoded,
        final String key
    ) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

}
