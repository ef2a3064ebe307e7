/*
 * Builds, on class initialization, a table indexed by NewClaimTravelDatesType ordinal where
 * TRAVEL_DATES maps to 1. Any other constant, or TRAVEL_DATES if it is absent at run time, reads
 * 0.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType;

/**
 * Ordinal-to-case table used by switches over {@link NewClaimTravelDatesType}.
 */
public abstract class TravelDatesSwitchMap {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimTravelDatesType;

	static {
		int[] map = new int[NewClaimTravelDatesType.values().length];
		try {
			map[NewClaimTravelDatesType.TRAVEL_DATES.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimTravelDatesType = map;
	}
}
