/*
 * Builds, on class initialization, a table indexed by NewClaimSelectionType ordinal where
 * HABITATION_ROOMS maps to 1 and every other constant reads 0, the default for int arrays.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType;

/**
 * Ordinal-to-case table used by switches over {@link NewClaimSelectionType}.
 */
public abstract class SelectionSwitchMap {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimSelectionType;

	static {
		int[] map = new int[NewClaimSelectionType.values().length];
		try {
			map[NewClaimSelectionType.HABITATION_ROOMS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimSelectionType = map;
	}
}
