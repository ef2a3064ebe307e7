/*
 * Fills two ordinal-indexed case tables at class initialization, one for NewClaimWhereType and one
 * for VehicleClaimType, so switches over either enum can branch on an int. The vehicle table uses
 * the same numbering as the one in ClaimTypeMap, GLASS 1 through STOLEN 7.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType;
import lu.pelralio.domain.entities.claim.VehicleClaimType;

// Ordinal-to-case tables used by switches over these enums.
public abstract class NewClaimWhereTypeMap {
    /**
     * MOBILITY_WHERE 1, MOBILITY_GARAGE 2, HABITATION_THIEF 3, TRAVEL_DESTINATION 4, while other
     * constants read 0 and match no case.
     */
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimWhereType;
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType;

    static {
        // Sized from values() so each ordinal indexes safely, and an entry whose constant throws
        // NoSuchFieldError below is left at 0.
        int[] whereTypes = new int[NewClaimWhereType.values().length];
        try {
            whereTypes[NewClaimWhereType.MOBILITY_WHERE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            whereTypes[NewClaimWhereType.MOBILITY_GARAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            whereTypes[NewClaimWhereType.HABITATION_THIEF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            whereTypes[NewClaimWhereType.TRAVEL_DESTINATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimWhereType = whereTypes;
        // Built separately from the table in ClaimTypeMap, so the two arrays are distinct objects
        // with equal contents.
        int[] vehicleClaimTypes = new int[VehicleClaimType.values().length];
        try {
            vehicleClaimTypes[VehicleClaimType.GLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.DAMAGES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.NATURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.ANIMALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.BREAKDOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.FIRE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleClaimTypes[VehicleClaimType.STOLEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType = vehicleClaimTypes;
    }
}
