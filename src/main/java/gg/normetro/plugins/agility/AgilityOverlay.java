/*
 * Draws a title, the plug-in's course and its mark count as three text lines, and reports the box
 * they fill.
 */
package gg.normetro.plugins.agility;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

public class AgilityOverlay extends Overlay
{
    private final SquireAgilityPlugin plugin;

    @Inject
    public AgilityOverlay(final SquireAgilityPlugin plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(final Graphics2D graphics)
    {
        final String[] lines = {"Squire Agility", "Course: " + plugin.getCourse(), "Marks: " + plugin.getMarkCount()};
        final FontMetrics metrics = graphics.getFontMetrics();
        int width = 0;
        for (int i = 0; i < lines.length; i++)
        {
            // Baselines start at the font ascent and step by the font height, so the first line's
            // top sits at y 0.
            graphics.drawString(lines[i], 0, metrics.getAscent() + i * metrics.getHeight());
            width = Math.max(width, metrics.stringWidth(lines[i]));
        }
        // The box is as wide as the widest line and three line heights tall.
        return new Dimension(width, lines.length * metrics.getHeight());
    }
}
