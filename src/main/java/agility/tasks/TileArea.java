/*
 * An inclusive rectangle of tiles between two corners on one plane. Every tile is listed once in
 * the constructor and the list is reused by the centre and containment checks. Corners can be
 * given in any order, since min and max are taken on each axis.
 */
package agility.tasks;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

public class TileArea
{

    private final List<WorldPoint> tiles;
    private final int plane;
    private final WorldPoint end;
    private final WorldPoint start;

    public int getPlane() {
        return plane;
    }
    
    /**
     * Uses plane 0.
     */
    public TileArea(
            final int startX, 
            final int startY, 
            final int endX, 
            final int endY
        ) {
            this(startX, startY, endX, endY, 0);
        }

    public WorldPoint getEnd() {
        return end;
    }

    public List<WorldPoint> getTiles() {
        return tiles;
    }

    /**
     * Inclusive count, e.g. x 10 to 12 gives 12 + 1 - 10 = 3.
     */
    public int getWidth() {
        return Math.max(getStart().getX(), getEnd().getX()) + 1 - Math.min(getStart().getX(), getEnd().getX());
    }

    /**
     * Integer average of all tiles. For corners (10,20) and (12,18), the x sum 99 and y sum 171
     * over 9 tiles give (11,19). Division truncates, so x 10 and 11 give 10. The list always holds
     * at least one tile, so the size is never zero.
     */
    public WorldPoint getCenter() {
        final List<WorldPoint> tiles = getTiles();

        int totalX = 0;
        int totalY = 0;

        for (WorldPoint worldPoint : tiles) {
            totalX += worldPoint.getX();
            totalY += worldPoint.getY();
        }

        int centerX = totalX / tiles.size();
        int centerY = totalY / tiles.size();

        return new WorldPoint(centerX, centerY, getPlane());

    }

    public int getHeight() {
        return Math.max(getStart().getY(), getEnd().getY()) + 1 - Math.min(getStart().getY(), getEnd().getY());
    }

    public WorldPoint getStart() {
        return start;
    }

    /**
     * Uses plane 0.
     */
    public TileArea(
        final WorldPoint start, 
        final WorldPoint end
    ) {
        this(start, end, 0);
    }

    public TileArea(
        final int startX, 
        final int startY, 
        final int endX,
        final int endY, 
        final int plane
    ) {
        this(
            new WorldPoint(startX, startY, plane),
            new WorldPoint(endX, endY, plane),
            plane);
    }

    /**
     * The tiles take the plane argument, while start and end keep the planes of the points passed
     * in. Tiles are added column by column with x rising and y falling; corners (10,20) and
     * (12,18) give (10,20), (10,19), (10,18), (11,20) and so on.
     */
    public TileArea(
        final WorldPoint start,
        final WorldPoint end, 
        final int plane
    ) {
        this.start = start;
        this.end = end;
        this.plane = plane;
        this.tiles = new ArrayList<>();

        final int startX = getStart().getX(), startY = getStart().getY(), endX = getEnd().getX(), endY = getEnd().getY();
        for (int x = Math.min(startX, endX); x <= Math.max(startX, endX); x++) {
            for (int y = Math.max(startY, endY); y >= Math.min(startY, endY); y--) {
                tiles.add(new WorldPoint(x, y, plane));
            }
        }
    }

    /**
     * Linear scan comparing the locatable's position against each tile by WorldPoint equality, so
     * the plane must match too.
     */
    public boolean contains(
        final Locatable locatable
    ) {
        for (WorldPoint worldPoint : getTiles()) {
            if (locatable.getWorldLocation().equals(worldPoint)) {
                return true;
            }
        }
        return false;
    }

}
