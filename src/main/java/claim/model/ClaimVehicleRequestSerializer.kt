/*
 * Converts ClaimVehicleRequest objects to and from an encoded form, element by element, through
 * one shared descriptor of 33 named elements. The descriptor is built once when the object
 * initializes and is the only state held between calls. a() writes each property under its element
 * index, c() reads indices back until it gets -1 and fills a new ClaimVehicleRequest, b() lists
 * one wrapped type handler per index, and d() hands out the descriptor. The element index ties all
 * four together: the k() registration order, the index passed in a(), the position in b()'s array
 * and the when-branch in c() must stay in step. Changing one without the others pairs a property
 * with the wrong name or handler.
 */
package claim.model

/**
 * Singleton implementing lk.d0_2 for ClaimVehicleRequest. Its four overrides a, b, c and d all use
 * the same private descriptor, so a change to the element list touches every one of them.
 */
object ClaimVehicleRequestSerializer : lk.d0_2<ClaimVehicleRequest> {
    /**
     * Built once with the name string, this serializer and an element count of 33. The count
     * equals the number of k() calls below and one more than the highest index (32) used in a(),
     * b() and c(), so adding a property means raising it and appending a matching k() call.
     */
    private val descriptor: jk.g_2 = lk.f1_2(
        "lu.pelralio.claim.newclaim.data.model.ClaimVehicleRequest",
        this,
        33
    ).apply {
        // The registration order matches the indices a() and c() use:
        // carglassStatusTranslationKey, first here, is index 0 there, and thirdPersonImplicated,
        // last here, is index 32. Every element is registered with true as its second argument.
        // Reordering these lines shifts every index, and the shift must be mirrored in all three
        // methods.
        k("carglassStatusTranslationKey", true)
        k("claimAddress", true)
        k("claimAddressCountryIsoCode", true)
        k("claimAddressLatitude", true)
        k("claimAddressLongitude", true)
        k("damageDescription", true)
        k("garageAddress", true)
        k("garageAddressLatitude", true)
        k("garageAddressLongitude", true)
        k("garageAppointment", true)
        k("garageAppointmentDate", true)
        k("garageName", true)
        k("immobilizedVehicle", true)
        k("injuries", true)
        k("insuredCellNumber", true)
        k("insuredDriverId", true)
        k("insuredDriverLicenseDate", true)
        k("insuredDriverLicenseNumber", true)
        k("insuredEmail", true)
        k("insuredFirstname", true)
        k("insuredLastname", true)
        k("insuredPhoneNumber", true)
        k("minutesNumber", true)
        k("otherVehicleInvolve", true)
        k("partenaireGlass", true)
        k("plateNumber", true)
        k("policePresence", true)
        k("quoteOrBillTranslationKey", true)
        k("repairDoneOrPlanned", true)
        k("reportInsurance", true)
        k("theftCircumstanceTranslationKey", true)
        k("theftDescription", true)
        k("thirdPersonImplicated", true)
    }

    /**
     * Writes value through the object returned by encoder.i(descriptor): one guarded block per
     * property in ascending index order 0..32, then output.I(descriptor). A property is written
     * when output.c0(descriptor) returns true or the property is non-null; otherwise its element
     * is skipped entirely. For example, if all 33 properties are null and c0 returns false, only
     * the opening and closing calls happen.
     */
    override fun a(encoder: k2.c_2, value: ClaimVehicleRequest) {
        val output = encoder.i(descriptor)
        // Scratch holder reused by many of the String blocks. It carries nothing from one block to
        // the next, because each block that uses it assigns it right before its A() call.
        var text: String?
        if (output.c0(descriptor) || value.carglassStatusTranslationKey != null) {
            text = value.carglassStatusTranslationKey
            output.A(
                descriptor,
                0,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.claimAddress != null) {
            text = value.claimAddress
            output.A(
                descriptor,
                1,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.claimAddressCountryIsoCode != null) {
            text = value.claimAddressCountryIsoCode
            output.A(
                descriptor,
                2,
                lk.r1_2.a,
                text
            )
        }
        // The coordinates are paired with lk.v_2.a, matching the Double? locals that c() decodes
        // them into. The value is passed directly without the text holder, which is typed String?.
        if (output.c0(descriptor) || value.claimAddressLatitude != null) {
            output.A(
                descriptor,
                3,
                lk.v_2.a,
                value.claimAddressLatitude
            )
        }
        if (output.c0(descriptor) || value.claimAddressLongitude != null) {
            output.A(
                descriptor,
                4,
                lk.v_2.a,
                value.claimAddressLongitude
            )
        }
        // Passed directly rather than through text; the effect is the same, since text is only a
        // copy of the property.
        if (output.c0(descriptor) || value.damageDescription != null) {
            output.A(
                descriptor,
                5,
                lk.r1_2.a,
                value.damageDescription
            )
        }
        if (output.c0(descriptor) || value.garageAddress != null) {
            output.A(
                descriptor,
                6,
                lk.r1_2.a,
                value.garageAddress
            )
        }
        if (output.c0(descriptor) || value.garageAddressLatitude != null) {
            output.A(
                descriptor,
                7,
                lk.v_2.a,
                value.garageAddressLatitude
            )
        }
        if (output.c0(descriptor) || value.garageAddressLongitude != null) {
            output.A(
                descriptor,
                8,
                lk.v_2.a,
                value.garageAddressLongitude
            )
        }
        // Boolean properties such as garageAppointment use lk.g_2.a here, at the same position in
        // b(), and in the matching branch of c().
        if (output.c0(descriptor) || value.garageAppointment != null) {
            output.A(
                descriptor,
                9,
                lk.g_2.a,
                value.garageAppointment
            )
        }
        if (output.c0(descriptor) || value.garageAppointmentDate != null) {
            output.A(
                descriptor,
                10,
                lk.r1_2.a,
                value.garageAppointmentDate
            )
        }
        if (output.c0(descriptor) || value.garageName != null) {
            text = value.garageName
            output.A(
                descriptor,
                11,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.immobilizedVehicle != null) {
            output.A(
                descriptor,
                12,
                lk.g_2.a,
                value.immobilizedVehicle
            )
        }
        if (output.c0(descriptor) || value.injuries != null) {
            output.A(
                descriptor,
                13,
                lk.g_2.a,
                value.injuries
            )
        }
        if (output.c0(descriptor) || value.insuredCellNumber != null) {
            text = value.insuredCellNumber
            output.A(
                descriptor,
                14,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredDriverId != null) {
            text = value.insuredDriverId
            output.A(
                descriptor,
                15,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredDriverLicenseDate != null) {
            text = value.insuredDriverLicenseDate
            output.A(
                descriptor,
                16,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredDriverLicenseNumber != null) {
            text = value.insuredDriverLicenseNumber
            output.A(
                descriptor,
                17,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredEmail != null) {
            text = value.insuredEmail
            output.A(
                descriptor,
                18,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredFirstname != null) {
            text = value.insuredFirstname
            output.A(
                descriptor,
                19,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredLastname != null) {
            text = value.insuredLastname
            output.A(
                descriptor,
                20,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.insuredPhoneNumber != null) {
            text = value.insuredPhoneNumber
            output.A(
                descriptor,
                21,
                lk.r1_2.a,
                text
            )
        }
        // minutesNumber is the only property paired with lk.q0_2.a, matching the Long? it is cast
        // to in c().
        if (output.c0(descriptor) || value.minutesNumber != null) {
            output.A(
                descriptor,
                22,
                lk.q0_2.a,
                value.minutesNumber
            )
        }
        if (output.c0(descriptor) || value.otherVehicleInvolve != null) {
            output.A(
                descriptor,
                23,
                lk.g_2.a,
                value.otherVehicleInvolve
            )
        }
        if (output.c0(descriptor) || value.partenaireGlass != null) {
            text = value.partenaireGlass
            output.A(
                descriptor,
                24,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.plateNumber != null) {
            text = value.plateNumber
            output.A(
                descriptor,
                25,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.policePresence != null) {
            output.A(
                descriptor,
                26,
                lk.g_2.a,
                value.policePresence
            )
        }
        if (output.c0(descriptor) || value.quoteOrBillTranslationKey != null) {
            text = value.quoteOrBillTranslationKey
            output.A(
                descriptor,
                27,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.repairDoneOrPlanned != null) {
            output.A(
                descriptor,
                28,
                lk.g_2.a,
                value.repairDoneOrPlanned
            )
        }
        if (output.c0(descriptor) || value.reportInsurance != null) {
            output.A(
                descriptor,
                29,
                lk.g_2.a,
                value.reportInsurance
            )
        }
        if (output.c0(descriptor) || value.theftCircumstanceTranslationKey != null) {
            text = value.theftCircumstanceTranslationKey
            output.A(
                descriptor,
                30,
                lk.r1_2.a,
                text
            )
        }
        if (output.c0(descriptor) || value.theftDescription != null) {
            text = value.theftDescription
            output.A(
                descriptor,
                31,
                lk.r1_2.a,
                text
            )
        }
        // Index 32 is the last element. In c() it is the only one tracked by bitMask1 instead of
        // bitMask0.
        if (output.c0(descriptor) || value.thirdPersonImplicated != null) {
            output.A(
                descriptor,
                32,
                lk.g_2.a,
                value.thirdPersonImplicated
            )
        }
        // Runs after every element block, so output is closed whether zero or all 33 elements were
        // written.
        output.I(descriptor)
    }

    /**
     * Returns 33 handlers, one per element index, in the same order as the k() calls. For example,
     * position 3 is lk.v_2.a for claimAddressLatitude, position 22 is lk.q0_2.a for minutesNumber,
     * and position 32 is lk.g_2.a for thirdPersonImplicated. Each handler is wrapped by ik.a_2.a,
     * and a new array is built on every call.
     */
    override fun b(): Array<hk.a_2<*>> = arrayOf(
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.v_2.a),
        ik.a_2.a(lk.v_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.v_2.a),
        ik.a_2.a(lk.v_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.q0_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.g_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.r1_2.a),
        ik.a_2.a(lk.g_2.a)
    )

    /**
     * Rebuilds a ClaimVehicleRequest in two phases. A read loop stores each decoded element in a
     * local and marks its bit, then a copy phase moves the locals into a new instance according to
     * those bits. Elements may arrive in any order and any may be absent. An index other than -1
     * and 0..32 reaches the else branch, which throws hk.k_2 with that index.
     */
    override fun c(decoder: kk.b_2): ClaimVehicleRequest {
        // Every read in the loop goes through input, and input.c(descriptor) is called after the
        // loop ends, following the last read.
        val input = decoder.j(descriptor)
        // Holds the latest value from input.B. It is used only to choose the branch and, for an
        // unexpected value, as the argument of the thrown hk.k_2.
        var index: Int

        // One local per property, each starting null, so a property whose element never arrives is
        // still null when the copy phase runs.
        var carglassStatusTranslationKey: String? = null
        var claimAddress: String? = null
        var claimAddressCountryIsoCode: String? = null
        var claimAddressLatitude: Double? = null
        var claimAddressLongitude: Double? = null
        var damageDescription: String? = null
        var garageAddress: String? = null
        var garageAddressLatitude: Double? = null
        var garageAddressLongitude: Double? = null
        var garageAppointment: Boolean? = null
        var garageAppointmentDate: String? = null
        var garageName: String? = null
        var immobilizedVehicle: Boolean? = null
        var injuries: Boolean? = null
        var insuredCellNumber: String? = null
        var insuredDriverId: String? = null
        var insuredDriverLicenseDate: String? = null
        var insuredDriverLicenseNumber: String? = null
        var insuredEmail: String? = null
        var insuredFirstname: String? = null
        var insuredLastname: String? = null
        var insuredPhoneNumber: String? = null
        var minutesNumber: Long? = null
        var otherVehicleInvolve: Boolean? = null
        var partenaireGlass: String? = null
        var plateNumber: String? = null
        var policePresence: Boolean? = null
        var quoteOrBillTranslationKey: String? = null
        var repairDoneOrPlanned: Boolean? = null
        var reportInsurance: Boolean? = null
        var theftCircumstanceTranslationKey: String? = null
        var theftDescription: String? = null
        var thirdPersonImplicated: Boolean? = null
        // One bit per element read; element 32 goes into the second mask.
        var bitMask0 = 0
        // Bit i of bitMask0 is set once element i has been read, for i from 0 to 31. Both masks
        // start at zero, meaning nothing has been read.
        var bitMask1 = 0
        // Each pass handles exactly one index returned by input.B(descriptor). The loop ends only
        // when that index is -1; an unexpected index ends it by throwing instead.
        loop@ while (true) {
            index = input.B(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The local's current value is passed as the fourth argument, so it is null on
                    // the first read of this index. If the same index arrives twice, the second
                    // call receives the first result, and its return value, cast to String?,
                    // replaces the local while the bit is simply set again.
                    val decoded = input.o(
                        descriptor,
                        0,
                        lk.r1_2.a,
                        carglassStatusTranslationKey
                    ) as String?
                    carglassStatusTranslationKey = decoded
                    // Using or keeps the bits of earlier elements. For example, if index 25 is
                    // read and then index 0, bitMask0 becomes 33554432 or 1 = 33554433.
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    val decoded = input.o(
                        descriptor,
                        1,
                        lk.r1_2.a,
                        claimAddress
                    ) as String?
                    claimAddress = decoded
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    val decoded = input.o(
                        descriptor,
                        2,
                        lk.r1_2.a,
                        claimAddressCountryIsoCode
                    ) as String?
                    claimAddressCountryIsoCode = decoded
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    val decoded = input.o(
                        descriptor,
                        3,
                        lk.v_2.a,
                        claimAddressLatitude
                    ) as Double?
                    claimAddressLatitude = decoded
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    val decoded = input.o(
                        descriptor,
                        4,
                        lk.v_2.a,
                        claimAddressLongitude
                    ) as Double?
                    claimAddressLongitude = decoded
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    val decoded = input.o(
                        descriptor,
                        5,
                        lk.r1_2.a,
                        damageDescription
                    ) as String?
                    damageDescription = decoded
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    val decoded = input.o(
                        descriptor,
                        6,
                        lk.r1_2.a,
                        garageAddress
                    ) as String?
                    garageAddress = decoded
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> {
                    val decoded = input.o(
                        descriptor,
                        7,
                        lk.v_2.a,
                        garageAddressLatitude
                    ) as Double?
                    garageAddressLatitude = decoded
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> {
                    val decoded = input.o(
                        descriptor,
                        8,
                        lk.v_2.a,
                        garageAddressLongitude
                    ) as Double?
                    garageAddressLongitude = decoded
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                9 -> {
                    val decoded = input.o(
                        descriptor,
                        9,
                        lk.g_2.a,
                        garageAppointment
                    ) as Boolean?
                    garageAppointment = decoded
                    bitMask0 = bitMask0 or (1 shl 9)
                }
                10 -> {
                    val decoded = input.o(
                        descriptor,
                        10,
                        lk.r1_2.a,
                        garageAppointmentDate
                    ) as String?
                    garageAppointmentDate = decoded
                    bitMask0 = bitMask0 or (1 shl 10)
                }
                11 -> {
                    val decoded = input.o(
                        descriptor,
                        11,
                        lk.r1_2.a,
                        garageName
                    ) as String?
                    garageName = decoded
                    bitMask0 = bitMask0 or (1 shl 11)
                }
                12 -> {
                    val decoded = input.o(
                        descriptor,
                        12,
                        lk.g_2.a,
                        immobilizedVehicle
                    ) as Boolean?
                    immobilizedVehicle = decoded
                    bitMask0 = bitMask0 or (1 shl 12)
                }
                13 -> {
                    val decoded = input.o(
                        descriptor,
                        13,
                        lk.g_2.a,
                        injuries
                    ) as Boolean?
                    injuries = decoded
                    bitMask0 = bitMask0 or (1 shl 13)
                }
                14 -> {
                    val decoded = input.o(
                        descriptor,
                        14,
                        lk.r1_2.a,
                        insuredCellNumber
                    ) as String?
                    insuredCellNumber = decoded
                    bitMask0 = bitMask0 or (1 shl 14)
                }
                15 -> {
                    val decoded = input.o(
                        descriptor,
                        15,
                        lk.r1_2.a,
                        insuredDriverId
                    ) as String?
                    insuredDriverId = decoded
                    bitMask0 = bitMask0 or (1 shl 15)
                }
                16 -> {
                    val decoded = input.o(
                        descriptor,
                        16,
                        lk.r1_2.a,
                        insuredDriverLicenseDate
                    ) as String?
                    insuredDriverLicenseDate = decoded
                    bitMask0 = bitMask0 or (1 shl 16)
                }
                17 -> {
                    val decoded = input.o(
                        descriptor,
                        17,
                        lk.r1_2.a,
                        insuredDriverLicenseNumber
                    ) as String?
                    insuredDriverLicenseNumber = decoded
                    bitMask0 = bitMask0 or (1 shl 17)
                }
                18 -> {
                    val decoded = input.o(
                        descriptor,
                        18,
                        lk.r1_2.a,
                        insuredEmail
                    ) as String?
                    insuredEmail = decoded
                    bitMask0 = bitMask0 or (1 shl 18)
                }
                19 -> {
                    val decoded = input.o(
                        descriptor,
                        19,
                        lk.r1_2.a,
                        insuredFirstname
                    ) as String?
                    insuredFirstname = decoded
                    bitMask0 = bitMask0 or (1 shl 19)
                }
                20 -> {
                    val decoded = input.o(
                        descriptor,
                        20,
                        lk.r1_2.a,
                        insuredLastname
                    ) as String?
                    insuredLastname = decoded
                    bitMask0 = bitMask0 or (1 shl 20)
                }
                21 -> {
                    val decoded = input.o(
                        descriptor,
                        21,
                        lk.r1_2.a,
                        insuredPhoneNumber
                    ) as String?
                    insuredPhoneNumber = decoded
                    bitMask0 = bitMask0 or (1 shl 21)
                }
                22 -> {
                    val decoded = input.o(
                        descriptor,
                        22,
                        lk.q0_2.a,
                        minutesNumber
                    ) as Long?
                    minutesNumber = decoded
                    bitMask0 = bitMask0 or (1 shl 22)
                }
                23 -> {
                    val decoded = input.o(
                        descriptor,
                        23,
                        lk.g_2.a,
                        otherVehicleInvolve
                    ) as Boolean?
                    otherVehicleInvolve = decoded
                    bitMask0 = bitMask0 or (1 shl 23)
                }
                24 -> {
                    val decoded = input.o(
                        descriptor,
                        24,
                        lk.r1_2.a,
                        partenaireGlass
                    ) as String?
                    partenaireGlass = decoded
                    bitMask0 = bitMask0 or (1 shl 24)
                }
                25 -> {
                    val decoded = input.o(
                        descriptor,
                        25,
                        lk.r1_2.a,
                        plateNumber
                    ) as String?
                    plateNumber = decoded
                    bitMask0 = bitMask0 or (1 shl 25)
                }
                26 -> {
                    val decoded = input.o(
                        descriptor,
                        26,
                        lk.g_2.a,
                        policePresence
                    ) as Boolean?
                    policePresence = decoded
                    bitMask0 = bitMask0 or (1 shl 26)
                }
                27 -> {
                    val decoded = input.o(
                        descriptor,
                        27,
                        lk.r1_2.a,
                        quoteOrBillTranslationKey
                    ) as String?
                    quoteOrBillTranslationKey = decoded
                    bitMask0 = bitMask0 or (1 shl 27)
                }
                28 -> {
                    val decoded = input.o(
                        descriptor,
                        28,
                        lk.g_2.a,
                        repairDoneOrPlanned
                    ) as Boolean?
                    repairDoneOrPlanned = decoded
                    bitMask0 = bitMask0 or (1 shl 28)
                }
                29 -> {
                    val decoded = input.o(
                        descriptor,
                        29,
                        lk.g_2.a,
                        reportInsurance
                    ) as Boolean?
                    reportInsurance = decoded
                    bitMask0 = bitMask0 or (1 shl 29)
                }
                30 -> {
                    val decoded = input.o(
                        descriptor,
                        30,
                        lk.r1_2.a,
                        theftCircumstanceTranslationKey
                    ) as String?
                    theftCircumstanceTranslationKey = decoded
                    bitMask0 = bitMask0 or (1 shl 30)
                }
                31 -> {
                    val decoded = input.o(
                        descriptor,
                        31,
                        lk.r1_2.a,
                        theftDescription
                    ) as String?
                    theftDescription = decoded
                    // 1 shl 31 sets the sign bit, so bitMask0 turns negative; it equals
                    // Int.MIN_VALUE when only element 31 was read. The copy phase still works
                    // because it tests the and-result against zero, not for being positive.
                    bitMask0 = bitMask0 or (1 shl 31)
                }
                32 -> {
                    val decoded = input.o(
                        descriptor,
                        32,
                        lk.g_2.a,
                        thirdPersonImplicated
                    ) as Boolean?
                    thirdPersonImplicated = decoded
                    // Bit 0 of bitMask1 stands for index 32, which is 32 positions past bit 0 of
                    // bitMask0.
                    bitMask1 = bitMask1 or (1 shl 0)
                }
                else -> throw hk.k_2(index)
            }
        }
        // Reached only after -1 ended the loop. A throw from the else branch or from a read leaves
        // this call unmade.
        input.c(descriptor)
        // Created with no arguments and then filled through property setters, so
        // ClaimVehicleRequest must offer a no-argument constructor and writable properties for all
        // 33 elements.
        val result = ClaimVehicleRequest()
        // An unread element sets its property to null explicitly, replacing whatever the
        // constructor put there. A read element copies its local, which can itself be null if null
        // was decoded. For example, with bitMask0 = 33554433 and bitMask1 = 0, only
        // carglassStatusTranslationKey and plateNumber take decoded values, and the other 31
        // properties are set to null.
        if ((bitMask0 and (1 shl 0)) == 0) {
            result.carglassStatusTranslationKey = null
        } else {
            result.carglassStatusTranslationKey = carglassStatusTranslationKey
        }
        if ((bitMask0 and (1 shl 1)) == 0) {
            result.claimAddress = null
        } else {
            result.claimAddress = claimAddress
        }
        if ((bitMask0 and (1 shl 2)) == 0) {
            result.claimAddressCountryIsoCode = null
        } else {
            result.claimAddressCountryIsoCode = claimAddressCountryIsoCode
        }
        if ((bitMask0 and (1 shl 3)) == 0) {
            result.claimAddressLatitude = null
        } else {
            result.claimAddressLatitude = claimAddressLatitude
        }
        if ((bitMask0 and (1 shl 4)) == 0) {
            result.claimAddressLongitude = null
        } else {
            result.claimAddressLongitude = claimAddressLongitude
        }
        if ((bitMask0 and (1 shl 5)) == 0) {
            result.damageDescription = null
        } else {
            result.damageDescription = damageDescription
        }
        if ((bitMask0 and (1 shl 6)) == 0) {
            result.garageAddress = null
        } else {
            result.garageAddress = garageAddress
        }
        if ((bitMask0 and (1 shl 7)) == 0) {
            result.garageAddressLatitude = null
        } else {
            result.garageAddressLatitude = garageAddressLatitude
        }
        if ((bitMask0 and (1 shl 8)) == 0) {
            result.garageAddressLongitude = null
        } else {
            result.garageAddressLongitude = garageAddressLongitude
        }
        if ((bitMask0 and (1 shl 9)) == 0) {
            result.garageAppointment = null
        } else {
            result.garageAppointment = garageAppointment
        }
        if ((bitMask0 and (1 shl 10)) == 0) {
            result.garageAppointmentDate = null
        } else {
            result.garageAppointmentDate = garageAppointmentDate
        }
        if ((bitMask0 and (1 shl 11)) == 0) {
            result.garageName = null
        } else {
            result.garageName = garageName
        }
        if ((bitMask0 and (1 shl 12)) == 0) {
            result.immobilizedVehicle = null
        } else {
            result.immobilizedVehicle = immobilizedVehicle
        }
        if ((bitMask0 and (1 shl 13)) == 0) {
            result.injuries = null
        } else {
            result.injuries = injuries
        }
        if ((bitMask0 and (1 shl 14)) == 0) {
            result.insuredCellNumber = null
        } else {
            result.insuredCellNumber = insuredCellNumber
        }
        if ((bitMask0 and (1 shl 15)) == 0) {
            result.insuredDriverId = null
        } else {
            result.insuredDriverId = insuredDriverId
        }
        if ((bitMask0 and (1 shl 16)) == 0) {
            result.insuredDriverLicenseDate = null
        } else {
            result.insuredDriverLicenseDate = insuredDriverLicenseDate
        }
        if ((bitMask0 and (1 shl 17)) == 0) {
            result.insuredDriverLicenseNumber = null
        } else {
            result.insuredDriverLicenseNumber = insuredDriverLicenseNumber
        }
        if ((bitMask0 and (1 shl 18)) == 0) {
            result.insuredEmail = null
        } else {
            result.insuredEmail = insuredEmail
        }
        if ((bitMask0 and (1 shl 19)) == 0) {
            result.insuredFirstname = null
        } else {
            result.insuredFirstname = insuredFirstname
        }
        if ((bitMask0 and (1 shl 20)) == 0) {
            result.insuredLastname = null
        } else {
            result.insuredLastname = insuredLastname
        }
        if ((bitMask0 and (1 shl 21)) == 0) {
            result.insuredPhoneNumber = null
        } else {
            result.insuredPhoneNumber = insuredPhoneNumber
        }
        if ((bitMask0 and (1 shl 22)) == 0) {
            result.minutesNumber = null
        } else {
            result.minutesNumber = minutesNumber
        }
        if ((bitMask0 and (1 shl 23)) == 0) {
            result.otherVehicleInvolve = null
        } else {
            result.otherVehicleInvolve = otherVehicleInvolve
        }
        if ((bitMask0 and (1 shl 24)) == 0) {
            result.partenaireGlass = null
        } else {
            result.partenaireGlass = partenaireGlass
        }
        if ((bitMask0 and (1 shl 25)) == 0) {
            result.plateNumber = null
        } else {
            result.plateNumber = plateNumber
        }
        if ((bitMask0 and (1 shl 26)) == 0) {
            result.policePresence = null
        } else {
            result.policePresence = policePresence
        }
        if ((bitMask0 and (1 shl 27)) == 0) {
            result.quoteOrBillTranslationKey = null
        } else {
            result.quoteOrBillTranslationKey = quoteOrBillTranslationKey
        }
        if ((bitMask0 and (1 shl 28)) == 0) {
            result.repairDoneOrPlanned = null
        } else {
            result.repairDoneOrPlanned = repairDoneOrPlanned
        }
        if ((bitMask0 and (1 shl 29)) == 0) {
            result.reportInsurance = null
        } else {
            result.reportInsurance = reportInsurance
        }
        if ((bitMask0 and (1 shl 30)) == 0) {
            result.theftCircumstanceTranslationKey = null
        } else {
            result.theftCircumstanceTranslationKey = theftCircumstanceTranslationKey
        }
        // bitMask0 and (1 shl 31) is nonzero exactly when element 31 was read, even though the
        // whole mask is then negative.
        if ((bitMask0 and (1 shl 31)) == 0) {
            result.theftDescription = null
        } else {
            result.theftDescription = theftDescription
        }
        // thirdPersonImplicated is the only property checked against bitMask1.
        if ((bitMask1 and (1 shl 0)) == 0) {
            result.thirdPersonImplicated = null
        } else {
            result.thirdPersonImplicated = thirdPersonImplicated
        }
        // A new instance is returned on every call, and the serializer keeps no reference to it.
        return result
    }

    /**
     * Returns the same descriptor instance built at initialization, the one that a() and c() also
     * pass to every call they make.
     */
    override fun d(): jk.g_2 = descriptor
}
