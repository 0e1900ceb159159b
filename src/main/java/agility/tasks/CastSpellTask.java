/*
 * Casts a spell while the local player moves along an agility course. run() returns false when
 * there is no local player, the player is standing still, or the plugin's course has no current
 * entry. Otherwise it casts Magic Imbue when that option is on, or else tries an alchemy spell on
 * an inventory item. True means a cast was issued and false means nothing was cast. The static
 * initializer fills the constant tables and decrypts the separator string that castAlchemy uses on
 * the configured IDs.
 */
package agility.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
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
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting Spell", priority = 500)
public class CastSpellTask extends Task {
    private final AgilityConfig config;
    private final SquireAgilityPlugin plugin;

    @Inject
    public CastSpellTask(SquireAgilityPlugin plugin, AgilityConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run() {
        var player = Players.getLocal();
        if (player == null) {
            return false;
        }
        if (!player.isMoving()) {
            return false;
        }
        if (plugin.getCourse().getCurrent() == null) {
            return false;
        }
        // For animation 713 or 712 the task calls the inherited sleep(3) first and then still goes
        // on to cast.
        if (player.getAnimation() == 713 || player.getAnimation() == 712) {
            sleep(3);
        }
        // Imbue takes precedence, so with both options enabled alchemy is never tried, even when
        // castImbue returns false.
        if (config.imbue()) {
            return castImbue();
        }
        if (config.alch()) {
            return castAlchemy();
        }
        return false;
    }

    private boolean castImbue() {
        // The spell is cast only while varbit 5438 reads 0; any other value returns false.
        if (Vars.getBit(5438) != 0) {
            return false;
        }
        Magic.cast(SpellBook.Lunar.MAGIC_IMBUE);
        return true;
    }

    private boolean castAlchemy() {
        if (plugin.getCourse() == null) {
            return false;
        }
        Item item;
        var ids = config.alchIds();
        // An empty ID list falls back to the first noted inventory item. Otherwise each piece of
        // the split string is parsed, so pieces "561" and "1391" give {561, 1391}. A non-numeric
        // piece makes Integer.parseInt throw NumberFormatException, which nothing here catches.
        if (ids.isEmpty()) {
            item = Inventory.getFirst(i -> i.isNoted());
        } else {
            var idsStr = ids.split(stringConstants[0]);
            int[] realIds = new int[idsStr.length];
            for (var i = 0; i < idsStr.length; ++i) {
                realIds[i] = Integer.parseInt(idsStr[i]);
            }
            item = Inventory.getFirst(realIds);
        }
        if (item == null) {
            return false;
        }
        // Boosted level counts, so a base 54 boosted to 55 gets high alchemy and anything below 55
        // gets low alchemy; canCast then makes the final decision.
        var canHighAlch = Skills.getBoostedLevel(Skill.MAGIC) >= 55;
        var spell = canHighAlch ? SpellBook.Standard.HIGH_LEVEL_ALCHEMY : SpellBook.Standard.LOW_LEVEL_ALCHEMY;
        if (!Magic.canCast(spell)) {
            return false;
        }
        Magic.cast(spell, item);
        return true;
    }

/**
 * Copies of the literals used above; only indices 0, 5, 7 and 8 are read, by initStringConstants
 * and decrypt.
 */
private static int[] intConstants;

private static String[] stringConstants;

static {
	// Order matters because initStringConstants sizes its array from intConstants[5] and decrypt
	// reads intConstants[7] and [8].
	initIntConstants();
	initStringConstants();
}

private static void initIntConstants() {
	intConstants = new int[9];
	intConstants[0] = 0;
	intConstants[1] = 713;
	intConstants[2] = 712;
	intConstants[3] = 3;
	intConstants[4] = 5438;
	intConstants[5] = 1;
	intConstants[6] = 55;
	intConstants[7] = 8;
	intConstants[8] = 2;
}

private static void initStringConstants() {
	stringConstants = new String[intConstants[5]];
	stringConstants[intConstants[0]] = decrypt("Vpx6nPWRxM0=", "DvgTj");
}

// Decodes Base64 text and decrypts it with DES, keyed by the first bytes of the key's MD5 digest.
private static String decrypt(String encrypted, String key) {
	try {
		// Truncating the 16-byte MD5 digest to 8 bytes gives the key length DES requires.
		SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		// Mode 2 is Cipher.DECRYPT_MODE.
		cipher.init(intConstants[8], secretKeySpec);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
		// On failure stringConstants[0] stays null, and the split in castAlchemy then receives
		// null.
		return null;
	}
}
}
