/*
 * Builds, when the class is first initialized, an array indexed by DeviceDamageType ordinal giving
 * BROKEN 1, ELECTRIC 2 and OTHER 3. Any other constant reads 0, as does a listed one missing at
 * run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.DeviceDamageType;

/**
 * Ordinal-to-case table used by switches over {@link DeviceDamageType}.
 */
public abstract class DeviceDamageSwitchMap {

	public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$DeviceDamageType;

	static {
		int[] map = new int[DeviceDamageType.values().length];
		try {
			map[DeviceDamageType.BROKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceDamageType.ELECTRIC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[DeviceDamageType.OTHER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$lu$pelralio$claim$newclaim$data$model$DeviceDamageType = map;
	}
}
