/*
 * Fills a table sized to NewClaimDeviceListType's constant count once at class load. DEVICE_LIST's
 * slot gets 1 and every other slot stays 0, as does DEVICE_LIST's if it is missing at run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType;

// Maps device list type ordinals to switch case numbers.
public abstract class DeviceListTypeSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimDeviceListType;

    static {
        int[] table = new int[NewClaimDeviceListType.values().length];
        try {
            table[NewClaimDeviceListType.DEVICE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimDeviceListType = table;
    }
}
