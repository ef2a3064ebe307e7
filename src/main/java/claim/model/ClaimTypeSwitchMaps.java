/*
 * Builds two int tables in one static initializer, so loading the class for either field fills
 * both. The first is indexed by NewClaimDescriptionType ordinal and holds 1 to 4. The second is
 * indexed by VehicleClaimType ordinal and holds 1 to 7. Constants not listed keep 0.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType;
import lu.pelralio.domain.entities.claim.VehicleClaimType;

// Maps description and vehicle claim type ordinals to switch case numbers.
public abstract class ClaimTypeSwitchMaps {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimDescriptionType;
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType;

    static {
        int[] table = new int[NewClaimDescriptionType.values().length];
        // Each try/catch guards one constant. If that constant is absent at run time,
        // NoSuchFieldError is swallowed and its slot stays 0 without stopping the later entries.
        try {
            table[NewClaimDescriptionType.MOBILITY_DESCRIPTION_CIRCUMSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[NewClaimDescriptionType.MOBILITY_DESCRIPTION_TRIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[NewClaimDescriptionType.HABITATION_DESCRIPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimDescriptionType = table;
        // Example: if FIRE has ordinal n, vehicleTable[n] becomes 6, while a constant not named
        // below reads 0.
        int[] vehicleTable = new int[VehicleClaimType.values().length];
        try {
            vehicleTable[VehicleClaimType.GLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.DAMAGES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.ANIMALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.NATURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.BREAKDOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.FIRE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            vehicleTable[VehicleClaimType.STOLEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType = vehicleTable;
    }
}
