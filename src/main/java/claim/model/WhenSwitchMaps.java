/*
 * Holds two tables filled when the class is first initialized: one for NewClaimWhenType, where
 * MOBILITY_CLAIM_DATE is 1 and MOBILITY_GARAGE_DATE is 2, and one for HabitationClaimType with
 * eight constants numbered 1 to 8. Reading either field runs both blocks, which initializes both
 * enums and fills both tables.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType;
import lu.pelralio.domain.entities.claim.HabitationClaimType;

/**
 * Ordinal-to-case tables used by switches in the claim date steps.
 */
public abstract class WhenSwitchMaps {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimWhenType;

	static {
		int[] map = new int[NewClaimWhenType.values().length];
		try {
			map[NewClaimWhenType.MOBILITY_CLAIM_DATE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[NewClaimWhenType.MOBILITY_GARAGE_DATE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimWhenType = map;
	}

	/**
	 * This numbering is separate from the HabitationClaimType table in QuestionSwitchMaps, where
	 * OTHER is 3 while here it is 8. Numbers taken from this table must be matched only against
	 * this table's values.
	 */
	public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType;

	static {
		int[] map = new int[HabitationClaimType.values().length];
		try {
			map[HabitationClaimType.ELECTRICAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.GLASS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.STOLEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.CLIMATE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.FIRE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.VANDALISM.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.OTHER.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType = map;
	}
}
