package contractmodel

/** The subtype of a contract type (FamilySubType, SavingsSubType, VehicleSubType): its icon and title. */
interface SubContractType {
    val iconRes: Int
    val titleRes: Int
}
