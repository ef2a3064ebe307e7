/*
 * Builds three ordinal-indexed tables that turn FamilyClaimType, HabitationClaimType and
 * VehicleClaimType constants into small case numbers for int-based switches. The static
 * initializer fills each table in turn and assigns it to its final field once it is complete. The
 * three tables are independent and share no entries.
 */
package claim.model;

import lu.pelralio.domain.entities.claim.FamilyClaimType;
import lu.pelralio.domain.entities.claim.HabitationClaimType;
import lu.pelralio.domain.entities.claim.VehicleClaimType;

// Ordinal-to-case tables used by switches over the claim type enums.
public abstract class ClaimTypeMap {
    /**
     * FamilyClaimType ordinal to case: CANCEL 1, EARLY_RETURN 2, LUGGAGE 3, REFUND 4, and any
     * other constant gives 0.
     */
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$FamilyClaimType;
    /**
     * HabitationClaimType ordinal to cases 1 to 8, in the order ELECTRICAL, GLASS, WATER, STOLEN,
     * CLIMATE, FIRE, VANDALISM, OTHER.
     */
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType;
    /**
     * VehicleClaimType ordinal to cases 1 to 7, with GLASS first and STOLEN last, the same
     * numbering as the vehicle table in NewClaimWhereTypeMap.
     */
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType;

    static {
        // The length follows the enum's current constant count, so ordinal lookups stay in bounds,
        // and Java zero-fills the array, so an unmapped slot matches no case.
        int[] familyClaimTypes = new int[FamilyClaimType.values().length];
        // A constant missing from the loaded enum raises NoSuchFieldError here, and catching it
        // per entry skips just that slot rather than aborting initialization.
        try {
            familyClaimTypes[FamilyClaimType.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            familyClaimTypes[FamilyClaimType.EARLY_RETURN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            familyClaimTypes[FamilyClaimType.LUGGAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            familyClaimTypes[FamilyClaimType.REFUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$domain$entities$claim$FamilyClaimType = familyClaimTypes;
        int[] habitationClaimTypes = new int[HabitationClaimType.values().length];
        try {
            habitationClaimTypes[HabitationClaimType.ELECTRICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.GLASS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.WATER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.STOLEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.CLIMATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.FIRE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.VANDALISM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            habitationClaimTypes[HabitationClaimType.OTHER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType = habitationClaimTypes;
        int[] vehicleClaimTypes = new int[VehicleClaimType.values().length];
        try {
            // Example: if GLASS has ordinal 0, slot 0 becomes 1, and a switch on a GLASS value
            // goes to its first case.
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
