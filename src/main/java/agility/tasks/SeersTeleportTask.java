/*
 * Clicks the Camelot Teleport spell widget for the Seers' Village course. It acts only when the
 * teleport option is on and the local player is not animating, stands on plane 0, and is within 5
 * tiles of (2705, 3462). Each failed check returns false without acting, and true means the widget
 * was interacted with. The static initializer decrypts the action string passed to interact.
 */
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

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Using seers teleport", priority = 100, blocking = true)
public class SeersTeleportTask extends Task {
    private final AgilityConfig config;

    @Inject
    public SeersTeleportTask(AgilityConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (config.course() != AgilityCourse.SEERS_VILLAGE) {
            return false;
        }
        if (!config.seersTeleport()) {
            return false;
        }
        var player = Players.getLocal();
        if (player == null) {
            return false;
        }
        if (player.isAnimating()) {
            return false;
        }
        if (player.getPlane() != 0) {
            return false;
        }
        var playerLoc = player.getWorldLocation();
        var loc = new WorldPoint(2705, 3462, 0);
        // Only x and y are compared; a distance of exactly 5 still proceeds, and 6 or more returns
        // false.
        if (playerLoc.distanceTo2D(loc) > 5) {
            return false;
        }
        var widget = Widgets.get(SpellBook.Standard.CAMELOT_TELEPORT.getWidget());
        // A null widget, meaning the spell's widget could not be fetched, ends the task without
        // casting.
        if (widget == null) {
            return false;
        }
        // The action string comes from the static initializer and is null if decryption failed.
        widget.interact(stringConstants[0]);
        return true;
    }

	/**
	 * Holds copies of the literals; only indices 0, 4, 5 and 6 are read, by initStringConstants
	 * and decrypt.
	 */
	private static int[] intConstants;

private static String[] stringConstants;

static {
	// Must run first, since initStringConstants sizes its one-slot array from intConstants[4] and
	// decrypt reads indices 5 and 6.
	initIntConstants();
	initStringConstants();
}

private static void initIntConstants() {
	intConstants = new int[7];
	intConstants[0] = 0;
	intConstants[1] = 2705;
	intConstants[2] = 3462;
	intConstants[3] = 5;
	intConstants[4] = 1;
	intConstants[5] = 8;
	intConstants[6] = 2;
}

private static void initStringConstants() {
	stringConstants = new String[intConstants[4]];
	stringConstants[intConstants[0]] = decrypt("+wrzfGDY/bg=", "NlJtG");
}

// Decodes Base64 text and decrypts it with DES, keyed by the first bytes of the key's MD5 digest.
private static String decrypt(String encrypted, String key) {
	try {
		SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		// Mode 2 is Cipher.DECRYPT_MODE, and the key is the first 8 of the 16 MD5 bytes.
		cipher.init(intConstants[6], secretKeySpec);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
		// Returning null leaves stringConstants[0] null for every later run.
		return null;
	}
}
}
