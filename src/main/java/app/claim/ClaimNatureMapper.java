/*
 * Translates a claim nature code string into a claim type from the vehicle, habitation or family
 * enum, returned as a ClaimDisplayInfo. Most codes map to one fixed type and ignore the contract.
 * The glass, fire, theft and undefined codes pick the vehicle or habitation variant from the
 * contract's runtime type, and vandalism maps only for property contracts. The single static
 * method keeps no state and can be called in any order.
 */
package app.claim;

import contractmodel.ContractType;
import contractmodel.PropertyType;
import contractmodel.Vehicle;

import lu.pelralio.domain.entities.claim.FamilyClaimType;
import lu.pelralio.domain.entities.claim.HabitationClaimType;
import lu.pelralio.domain.entities.claim.VehicleClaimType;

public final class ClaimNatureMapper {
    /**
     * Returns null for a null nature, for an unknown code, and for contract-dependent codes whose
     * contractType is neither Vehicle nor PropertyType. A null contractType counts as
     * neither.
     */
    public static ClaimDisplayInfo toClaimType(String nature, ContractType contractType) {
        if (nature != null) {
            // Each case label is the String.hashCode of the literal tested inside it. The equals
            // check is still needed because distinct strings can share a hash, and a hash hit
            // whose text differs falls through break to the null return.
            switch (nature.hashCode()) {
                case -1870940171:
                    if (nature.equals("ClaimNature_AccidentAvecAnimaux")) {
                        // Vehicle-only codes such as this one return their type even when
                        // contractType is a PropertyType or null.
                        return VehicleClaimType.ANIMALS;
                    }
                    break;
                case -1558549023:
                    if (nature.equals("ClaimNature_LostDamagedLuggage")) {
                        return FamilyClaimType.LUGGAGE;
                    }
                    break;
                case -1209808399:
                    if (nature.equals("ClaimNature_BrisAppareilsElectriques")) {
                        return HabitationClaimType.ELECTRICAL;
                    }
                    break;
                case -1120175419:
                    if (nature.equals("ClaimNature_EvenementClimatique")) {
                        return HabitationClaimType.CLIMATE;
                    }
                    break;
                case -988808437:
                    // A plain accident maps to DAMAGES, the same type an undefined nature gets on
                    // a vehicle contract.
                    if (nature.equals("ClaimNature_Accident")) {
                        return VehicleClaimType.DAMAGES;
                    }
                    break;
                case -918155026:
                    if (nature.equals("ClaimNature_ReimbursementOfExpenses")) {
                        return FamilyClaimType.REFUND;
                    }
                    break;
                case -733633880:
                    if (nature.equals("ClaimNature_BrisGlace")) {
                        // Vehicle is tested before PropertyType here and in the fire, theft and
                        // undefined cases, so a contract matching both gets the vehicle type, and
                        // one matching neither breaks out to null.
                        if (contractType instanceof Vehicle) {
                            return VehicleClaimType.GLASS;
                        }
                        if (contractType instanceof PropertyType) {
                            return HabitationClaimType.GLASS;
                        }
                    }
                    break;
                case -693732616:
                    if (nature.equals("ClaimNature_EvenementNaturel")) {
                        return VehicleClaimType.NATURE;
                    }
                    break;
                case -625646027:
                    if (nature.equals("ClaimNature_DegatsEaux")) {
                        return HabitationClaimType.WATER;
                    }
                    break;
                case -414265353:
                    if (nature.equals("ClaimNature_EarlyReturn")) {
                        return FamilyClaimType.EARLY_RETURN;
                    }
                    break;
                case 199913930:
                    // Vandalism has no vehicle variant: on a Vehicle contract the condition fails,
                    // so ("ClaimNature_Vandalisme", vehicle) returns null.
                    if (nature.equals("ClaimNature_Vandalisme") && (contractType instanceof PropertyType)) {
                        return HabitationClaimType.VANDALISM;
                    }
                    break;
                case 631710521:
                    if (nature.equals("ClaimNature_TravelCancellation")) {
                        return FamilyClaimType.CANCEL;
                    }
                    break;
                case 1237768560:
                    // An undefined nature still yields a type when the contract type is known:
                    // DAMAGES for vehicles, OTHER for property.
                    if (nature.equals("ClaimNature_NonDefini")) {
                        if (contractType instanceof Vehicle) {
                            return VehicleClaimType.DAMAGES;
                        }
                        if (contractType instanceof PropertyType) {
                            return HabitationClaimType.OTHER;
                        }
                    }
                    break;
                case 1237980949:
                    if (nature.equals("ClaimNature_Incendie")) {
                        if (contractType instanceof Vehicle) {
                            return VehicleClaimType.FIRE;
                        }
                        if (contractType instanceof PropertyType) {
                            return HabitationClaimType.FIRE;
                        }
                    }
                    break;
                case 1588884055:
                    if (nature.equals("ClaimNature_Vol")) {
                        if (contractType instanceof Vehicle) {
                            return VehicleClaimType.STOLEN;
                        }
                        if (contractType instanceof PropertyType) {
                            return HabitationClaimType.STOLEN;
                        }
                    }
                    break;
                // Case order carries no meaning; this label is reached by hash like the others.
                case -2096733288:
                    if (nature.equals("ClaimNature_Panne")) {
                        return VehicleClaimType.BREAKDOWN;
                    }
                    break;
            }
        }
        return null;
    }
}
