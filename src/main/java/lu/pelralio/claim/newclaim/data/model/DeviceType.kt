/*
 * Appliance kinds a new claim can name, built the same way as DeviceDamageType: each value has a
 * numeric id, a translation key, and a title resolved from ClaimTitles through that key. The three
 * lookups are separate exhaustive when expressions, so adding a value forces all of them to be
 * extended.
 */
package lu.pelralio.claim.newclaim.data.model

import app.util.ClaimTitles

enum class DeviceType {
    OVEN,
    WASHING_MACHINE,
    DISH_WHASER,
    HAIR_DRYER,
    MICROWAVE,
    VACUUM_CLEANER,
    HOOD,
    FRIDGE,
    FREEZER,
    IRON,
    KITCHEN_ROBOT,
    TELEVISION,
    DESKTOP,
    LAPTOP,
    MOBILE,
    GAMING_CONSOLE,
    CD_PLAYER,
    BOILER,
    SHUTTER_MOTOR,
    GARAGE_DOOR_MOTOR,
    AIR_CONDITIONING,
    OTHER;

    /**
     * Ids run from 1 to 22 in declaration order, so each currently equals ordinal plus one. They
     * are spelled out rather than computed, so reordering the values keeps every stored id
     * unchanged, but a new value needs its own id here.
     */
    fun longId(): Long {
        return when (this) {
            OVEN -> 1
            WASHING_MACHINE -> 2
            DISH_WHASER -> 3
            HAIR_DRYER -> 4
            MICROWAVE -> 5
            VACUUM_CLEANER -> 6
            HOOD -> 7
            FRIDGE -> 8
            FREEZER -> 9
            IRON -> 10
            KITCHEN_ROBOT -> 11
            TELEVISION -> 12
            DESKTOP -> 13
            LAPTOP -> 14
            MOBILE -> 15
            GAMING_CONSOLE -> 16
            CD_PLAYER -> 17
            BOILER -> 18
            SHUTTER_MOTOR -> 19
            GARAGE_DOOR_MOTOR -> 20
            AIR_CONDITIONING -> 21
            OTHER -> 22
        }
    }

    fun stringId(): String {
        return when (this) {
            OVEN -> "ClaimDeviceType_Four"
            WASHING_MACHINE -> "ClaimDeviceType_MachineALaver"
            DISH_WHASER -> "ClaimDeviceType_LaveVaisselle"
            HAIR_DRYER -> "ClaimDeviceType_SecheCheveux"
            MICROWAVE -> "ClaimDeviceType_MicroOnde"
            VACUUM_CLEANER -> "ClaimDeviceType_Aspirateur"
            HOOD -> "ClaimDeviceType_Hotte"
            FRIDGE -> "ClaimDeviceType_Frigo"
            FREEZER -> "ClaimDeviceType_Congelateur"
            IRON -> "ClaimDeviceType_FerARepasser"
            KITCHEN_ROBOT -> "ClaimDeviceType_RobotCuisine"
            TELEVISION -> "ClaimDeviceType_Television"
            DESKTOP -> "ClaimDeviceType_Ordinateur"
            LAPTOP -> "ClaimDeviceType_Laptop"
            MOBILE -> "ClaimDeviceType_Gsm"
            GAMING_CONSOLE -> "ClaimDeviceType_ConsoleJeux"
            CD_PLAYER -> "ClaimDeviceType_CDPlayer"
            BOILER -> "ClaimDeviceType_Chaudiere"
            SHUTTER_MOTOR -> "ClaimDeviceType_MoteurVolet"
            GARAGE_DOOR_MOTOR -> "ClaimDeviceType_MoteurPorteGarage"
            AIR_CONDITIONING -> "ClaimDeviceType_Climatisation"
            OTHER -> "ClaimDeviceType_Autre"
        }
    }

    /**
     * The result is nullable because the key may have no entry in ClaimTitles.titles, so callers
     * must handle a missing title.
     */
    fun title(): String? {
        return ClaimTitles.titles[stringId()]
    }

    companion object {}
}
