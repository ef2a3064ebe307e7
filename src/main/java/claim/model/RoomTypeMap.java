/*
 * Maps each RoomType constant's ordinal to a case number in a table built once when the class
 * initializes, so switches over RoomType can branch on an int. Each entry is set in its own try,
 * so a constant missing at run time leaves only its slot at 0.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.RoomType;

// Ordinal-to-case table used by switches over RoomType.
public abstract class RoomTypeMap {
    /**
     * LIVING_ROOM 1 through OTHER 8 in the order assigned below, and an unlisted constant reads 0.
     */
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$RoomType;

    static {
        int[] roomTypes = new int[RoomType.values().length];
        try {
            roomTypes[RoomType.LIVING_ROOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.BEDROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.BATHROOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.KITCHEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.ENTRANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.GARAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.BUILDING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            roomTypes[RoomType.OTHER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$RoomType = roomTypes;
    }
}
