/*
 * Describes one course obstacle: the area it sits in, the object name to search for, a
 * description, a strict flag and an optional exact tile. The world location is the exact tile when
 * given, else the centre of the area. Distance helpers return Integer.MAX_VALUE whenever a
 * location is missing, so such targets sort last. Object lookup prefers a named object near the
 * exact tile and falls back to the nearest object by name.
 */
package agility.tasks;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class ObstacleTarget implements Locatable
{

    private final TileArea area;
    private final String objectName;
    private final String description;
    private final boolean strict;
    private final WorldPoint location;
    
    public ObstacleTarget(
        final TileArea area,
        final String objectName,
        final String description,
        final WorldPoint specificLocation
    ) {
        this(area, objectName, description, false, specificLocation);
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * Leaves strict false and the exact tile null, so the location comes from the area centre.
     */
    public ObstacleTarget(
        final TileArea area,
        final String objectName,
        final String description) {
        this(area, objectName, description, false, null);
    }

    public TileArea getArea() {
        return area;
    }

    public WorldPoint getLocation() {
        return location;
    }

    /**
     * Measures from the exact tile or the area centre, whichever getWorldLocation returns.
     */
    public int distanceTo(
        final WorldPoint worldPoint
        ) {
        WorldPoint loc = getWorldLocation();
        return loc != null ? loc.distanceTo(worldPoint) : Integer.MAX_VALUE;
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
    }

    /**
     * Without an exact tile, the near-tile search is skipped and the lookup uses the object name
     * alone. An exact-tile search that finds nothing also falls back to that name lookup.
     */
    public TileObject findNearestObject() {
        WorldPoint actualLoc = getWorldLocation();
        TileObject res = null;
        if (actualLoc == null) {
            res = TileObjects.getNearest(objectName);
        } else if (location != null) {
            res = TileObjects.getNearest(actualLoc, this::matchesObject);
        }
        return res != null ? res : TileObjects.getNearest(objectName);
    }

    public String getDescription() {
        return description;
    }

    public boolean isStrict() {
        return strict;
    }

    /**
     * Both a missing target location and a missing argument location yield Integer.MAX_VALUE.
     */
    public int distanceTo(
        final Locatable locatableObject
    ) {
        WorldPoint loc = locatableObject.getWorldLocation();
        return loc != null ? distanceTo(loc) : Integer.MAX_VALUE;
    }

    public ObstacleTarget(
        final TileArea area,
        final String objectName,
        final String description,
        final boolean strict,
        final WorldPoint specificLocation
    ) {
        this.area = area;
        this.objectName = objectName;
        this.description = description;
        this.strict = strict;
        this.location = specificLocation;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(area.getStart(), area.getEnd());
    }

    /**
     * Requires a non-null exact tile; findNearestObject only calls it in that case. It accepts
     * objects within 3 scene tiles whose names match exactly.
     */
    public boolean matchesObject(
        final TileObject object
    ) {
        return ScenePoint.fromWorld(location).distanceTo(ScenePoint.fromWorld(object.getWorldLocation())) <= 3
                && object.getName().equals(objectName);
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location != null ? location : area.getCenter();
    }

    /**
     * Returns Integer.MAX_VALUE when no local player is available.
     */
    public int distanceToLocalPlayer() {
        final Player localPlayer = Players.getLocal();
        return localPlayer != null ? distanceTo(localPlayer) : Integer.MAX_VALUE;
    }

}
