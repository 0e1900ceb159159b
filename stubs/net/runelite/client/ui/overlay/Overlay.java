// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Drawn by the client over the game each frame.
 */
public abstract class Overlay
{
    /**
     * @return the size drawn
     */
    public abstract Dimension render(Graphics2D graphics);
}
