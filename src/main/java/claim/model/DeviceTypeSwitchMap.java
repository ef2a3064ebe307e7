/*
 * Fills, when the class is first initialized, one array indexed by DeviceType ordinal that gives
 * each of 22 listed constants a case number from 1 to 22 in listing order, with 0 for any other
 * constant. Each entry is set in its own try, and the field is assigned only after every entry has
 * been attempted.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.DeviceType;

/**
 * Ordinal-to-case table used by switches over {@link DeviceType}.
 */
public abstract class DeviceTypeSwitchMap {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$DeviceType;

	static {
		// Slots come from ordinal() and the size from values().length, both read at run time, so
		// reordering the enum keeps each constant on its number; for example FRIDGE reads 8
		// wherever it sits.
		int[] map = new int[DeviceType.values().length];
		try {
			map[DeviceType.OVEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.WASHING_MACHINE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			// If the DeviceType loaded at run time has no DISH_WHASER, reading it throws
			// NoSuchFieldError. The catch leaves that slot at 0, and HAIR_DRYER onward still get 4
			// to 22.
			map[DeviceType.DISH_WHASER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.HAIR_DRYER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.MICROWAVE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.VACUUM_CLEANER.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.HOOD.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.FRIDGE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.FREEZER.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.IRON.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.KITCHEN_ROBOT.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.TELEVISION.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.DESKTOP.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.LAPTOP.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.MOBILE.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.GAMING_CONSOLE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.CD_PLAYER.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.BOILER.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.SHUTTER_MOTOR.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.GARAGE_DOOR_MOTOR.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.AIR_CONDITIONING.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceType.OTHER.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$DeviceType = map;
	}
}
