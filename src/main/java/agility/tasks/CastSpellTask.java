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
    public CastSpellTask(SquireAgilityPlugin p, AgilityConfig c) {
        plugin = p;
        config = c;
    }

    public boolean run() {
        var player = Players.getLocal();
        if (isNull(player)) {
            return false;
        }
        if (!player.isMoving()) {
            return false;
        }
        if (isNull(plugin.getCourse().getCurrent())) {
            return false;
        }
        if (!isNotEqual(player.getAnimation(), 713) || isEqual(player.getAnimation(), 712)) {
            sleep(3);
        }
        if (config.imbue()) {
            return castImbue();
        }
        if (config.alch()) {
            return castAlchemy();
        }
        return false;
    }

    private boolean castImbue() {
        if (isNonZero(Vars.getBit(5438))) {
            return false;
        }
        Magic.cast(SpellBook.Lunar.MAGIC_IMBUE);
        return true;
    }

    private boolean castAlchemy() {
        if (isNull(plugin.getCourse())) {
            return false;
        }
        var item = (Item) null;
        var ids = config.alchIds();
        if (isNonZero(ids.isEmpty() ? 1 : 0)) {
            item = Inventory.getFirst(i -> i.isNoted());
        } else {
            var idsStr = ids.split(stringConstants[0]);
            int[] realIds = new int[idsStr.length];
            for (var i = 0; isLessThan(i, idsStr.length); ++i) {
                realIds[i] = Integer.parseInt(idsStr[i]);
            }
            item = Inventory.getFirst(realIds);
        }
        if (isNull(item)) {
            return false;
        }
        var canHighAlch = isGreaterOrEqual(Skills.getBoostedLevel(Skill.MAGIC), 55);
        var spell = isNonZero(canHighAlch ? 1 : 0) ? SpellBook.Standard.HIGH_LEVEL_ALCHEMY : SpellBook.Standard.LOW_LEVEL_ALCHEMY;
        if (isZero(Magic.canCast(spell) ? 1 : 0)) {
            return false;
        }
        Magic.cast(spell, item);
        return true;
    }

    private static boolean isNonZero(int arg0) {
		return arg0 != 0;
	}

	private static boolean isNull(Object arg0) {
		return arg0 == null;
	}

	private static boolean isNotEqual(int arg0, int arg1) {
		return arg0 != arg1;
	}

	private static boolean isEqual(int arg0, int arg1) {
		return arg0 == arg1;
	}

	private static boolean isLessThan(int arg0, int arg1) {
		return arg0 < arg1;
	}

	private static boolean isZero(int arg0) {
		return arg0 == 0;
	}

	private static boolean isGreaterOrEqual(int arg0, int arg1) {
		return arg0 >= arg1;
	}


private static int[] intConstants;

private static String[] stringConstants;

static {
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
		SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(intConstants[8], secretKeySpec);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
}
}
