/*
 * Builds, on class initialization, a table indexed by NewClaimSelectParticipantType ordinal in
 * which only SELECT_PARTICIPANT_LIST maps to 1. Every other constant reads 0 and so matches no
 * listed case.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType;

/**
 * Ordinal-to-case table used by switches over {@link NewClaimSelectParticipantType}.
 */
public abstract class SelectParticipantSwitchMap {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimSelectParticipantType;

	static {
		int[] map = new int[NewClaimSelectParticipantType.values().length];
		try {
			map[NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimSelectParticipantType = map;
	}
}
