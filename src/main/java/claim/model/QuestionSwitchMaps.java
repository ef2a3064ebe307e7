/*
 * Holds ten ordinal-to-case tables, each an int array indexed by a constant's ordinal that holds a
 * case number from 1 for each listed constant and 0 for any other. The static initializers run in
 * textual order the first time the class is initialized, so reading any one field runs every
 * block, initializes every enum they touch and fills all ten tables. Each entry is set in its own
 * try, so a constant absent from its enum at run time only leaves its slot at 0 instead of
 * aborting the class's initialization. A lookup such as table[x.ordinal()] needs x non-null, since
 * ordinal() on null throws NullPointerException.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceBreakdownType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceMaterialDamageType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceNatureType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefVehicleType;
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType;
import lu.pelralio.domain.entities.claim.HabitationClaimType;
import lu.pelralio.domain.entities.claim.VehicleClaimType;

/**
 * Ordinal-to-case tables used by switches over the claim question enums.
 */
public abstract class QuestionSwitchMaps {

	/**
	 * Unlike the other tables, this one is created in the field's own initializer and filled in
	 * place by the block below. Its 32 listed constants get 1 to 32 in listing order; for example
	 * MOBILITY_GARAGE_CHOICE gets 22 and TRAVEL_CONCERNED_PERSON gets 32.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType = new int[NewClaimQuestionType.values().length];

	static {
		// Mobility questions take 1 to 22, habitation questions 23 to 30 and travel questions 31
		// and 32, following this listing rather than the enum's own order. The numbers are
		// literals, so a new constant needs a number no other line uses, or two constants would
		// land on the same case.
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_LOST_CONTROL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_VANDALISM.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_HIT_VEHICLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_HIT_CYCLIST.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_HIT_PERSON.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_DRIVER_IDENTITY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_IMMOBILIZED_VEHICLE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_INJURIES.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_POLICE_PRESENCE.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_THIRD_PERSON_IMPLICATED.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_REPORT_INSURANCE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_GARAGE_APPOINTMENT.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_QUOTE_OR_BILL.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_NATURE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_ANIMALS.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_BREAKDOWN.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			// THIEF_TYPE, THIEF_TYPE_OBJECT and THIEF_TYPE_VEHICLE get 19, 20 and 21, so each of
			// the three leads to its own case instead of sharing the one for THIEF_TYPE.
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_THIEF_TYPE.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.MOBILITY_GARAGE_CHOICE.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_REPAIR.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_QUOTE_OR_BILL.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_GLASS.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_OTHER_PERSON.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_LEAK_ORIGIN.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_ELECTRICITY.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_BOILER.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.HABITATION_THIEF_HOME.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.TRAVEL_CAUSE.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			// TRAVEL_CONCERNED_PERSON is the last entry, and nothing follows the fills because the
			// field already holds the array, unlike the blocks below, which publish a local array
			// at their end.
			$SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimQuestionType[NewClaimQuestionType.TRAVEL_CONCERNED_PERSON.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
	}

	/**
	 * A blank static final field must be assigned exactly once in a static initializer, so the
	 * block below fills a local array and makes that single assignment at its end.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceMaterialDamageType;

	static {
		// The size comes from values().length at run time, so there is one slot per constant the
		// enum then has. For example, if HIT_PERSON had ordinal 3, map[3] would hold 4, the number
		// fixed on its line.
		int[] map = new int[QuestionCircumstanceMaterialDamageType.values().length];
		try {
			map[QuestionCircumstanceMaterialDamageType.VANDALISM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.HIT_VEHICLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.HIT_CYCLIST.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.HIT_PERSON.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.HIT_OBSTACLE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.OTHER.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceMaterialDamageType.LOST_CONTROL.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceMaterialDamageType = map;
	}

	/**
	 * Only NATURE (1) and BREAKDOWN (2) are listed, so every other VehicleClaimType constant reads
	 * 0, which equals no listed number.
	 */
	public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType;

	static {
		int[] map = new int[VehicleClaimType.values().length];
		try {
			map[VehicleClaimType.NATURE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[VehicleClaimType.BREAKDOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$domain$entities$claim$VehicleClaimType = map;
	}

	/**
	 * QUOTE, BILL and NONE get 1, 2 and 3; a constant added to QuestionQuoteType later reads 0
	 * until it is listed here.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionQuoteType;

	static {
		int[] map = new int[QuestionQuoteType.values().length];
		try {
			map[QuestionQuoteType.QUOTE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionQuoteType.BILL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionQuoteType.NONE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionQuoteType = map;
	}

	/**
	 * WhenSwitchMaps keeps its own table for HabitationClaimType with different numbers. Here
	 * OTHER is 3 and WATER is 4, while there WATER is 3 and OTHER is 8, so a number taken from one
	 * table means nothing against the other.
	 */
	public static final int[] $SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType;

	static {
		// Eight constants are listed; a HabitationClaimType constant added later, or a listed one
		// absent at run time, reads 0.
		int[] map = new int[HabitationClaimType.values().length];
		try {
			map[HabitationClaimType.ELECTRICAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.GLASS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.OTHER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[HabitationClaimType.WATER.ordinal()] = 4;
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
			map[HabitationClaimType.STOLEN.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$domain$entities$claim$HabitationClaimType = map;
	}

	/**
	 * STORM, HAIL, FLOOD and OTHER get 1 to 4; for example FLOOD's slot holds 3 whatever ordinal
	 * FLOOD has.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceNatureType;

	static {
		int[] map = new int[QuestionCircumstanceNatureType.values().length];
		try {
			map[QuestionCircumstanceNatureType.STORM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceNatureType.HAIL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceNatureType.FLOOD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceNatureType.OTHER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceNatureType = map;
	}

	/**
	 * ANIMALS, RODENTS and OTHER get 1 to 3, and any unlisted constant reads 0.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceAnimalsType;

	static {
		int[] map = new int[QuestionCircumstanceAnimalsType.values().length];
		try {
			map[QuestionCircumstanceAnimalsType.ANIMALS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceAnimalsType.RODENTS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceAnimalsType.OTHER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceAnimalsType = map;
	}

	/**
	 * FLAT_TIRE, NO_FUEL, WONT_START and OTHER are 1 to 4. If one of them is missing at run time,
	 * its catch leaves that slot at 0 and the later ones still get their numbers.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceBreakdownType;

	static {
		int[] map = new int[QuestionCircumstanceBreakdownType.values().length];
		try {
			map[QuestionCircumstanceBreakdownType.FLAT_TIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceBreakdownType.NO_FUEL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceBreakdownType.WONT_START.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceBreakdownType.OTHER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceBreakdownType = map;
	}

	/**
	 * OBJECT maps to 1 and VEHICLE to 2, and any further QuestionCircumstanceThiefType constant
	 * would read 0.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefType;

	static {
		int[] map = new int[QuestionCircumstanceThiefType.values().length];
		try {
			map[QuestionCircumstanceThiefType.OBJECT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[QuestionCircumstanceThiefType.VEHICLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefType = map;
	}

	/**
	 * Only OTHER is listed, so this table holds 1 at OTHER's ordinal and 0 in every other slot. A
	 * lookup can only tell OTHER apart from everything else.
	 */
	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefVehicleType;

	static {
		int[] map = new int[QuestionCircumstanceThiefVehicleType.values().length];
		try {
			map[QuestionCircumstanceThiefVehicleType.OTHER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefVehicleType = map;
	}
}
