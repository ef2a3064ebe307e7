package contractmodel

import k2.c_2

import codec.b_2

import lk.d0_2
import lk.f1_2
import lk.l0_2
import lk.q0_2
import lk.r1_2

object ContractSerializer : d0_2 {
    /**
     * Element indices 0 to 5 follow this order and must match those used in b, c and a; only the
     * two ids are flagged false.
     */
    private val descriptor: jk.g_2 = f1_2(
        "lu.pelralio.domain.entities.contract.Contract",
        this,
        6
    ).apply {
        k("advisorId", false)
        k("contractId", false)
        k("description", true)
        k("number", true)
        k("type", true)
        k("contractType", true)
    }

    /**
     * Serializers are listed in element order; the nullable fields are wrapped, and index 5 comes
     * from the lazy table in Contract.
     */
    override fun b(): Array<hk.a_2> {
        val `$lazySerializers` = Contract.`$lazySerializers`
        return arrayOf(
            q0_2.a,
            q0_2.a,
            ik.a_2.a(r1_2.a),
            ik.a_2.a(r1_2.a),
            ik.a_2.a(l0_2.a),
            ik.a_2.a(`$lazySerializers`[5]!!.value as hk.a_2)
        )
    }

    override fun c(decoder: b_2): Contract {
        val descriptor = this.descriptor
        val input = decoder.j(descriptor)
        val `$lazySerializers` = Contract.`$lazySerializers`
        var seen1 = 0
        var advisorId = 0L
        var contractId = 0L
        var description: String? = null
        var number: String? = null
        var type: Int? = null
        var contractType: ContractType? = null
        var reading = true
        // Each decoded index sets bit 1 shl index in seen1, e.g. both ids plus type give 0b10011 =
        // 19. Index -1 ends the loop; any other unknown index throws.
        while (reading) {
            val index = input.B(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    advisorId = input.p(descriptor, 0)
                    seen1 = seen1 or 0b1
                }

                1 -> {
                    contractId = input.p(descriptor, 1)
                    seen1 = seen1 or 0b10
                }

                2 -> {
                    description = input.o(descriptor, 2, r1_2.a, description) as String?
                    seen1 = seen1 or 0b100
                }

                3 -> {
                    number = input.o(descriptor, 3, r1_2.a, number) as String?
                    seen1 = seen1 or 8
                }

                4 -> {
                    type = input.o(descriptor, 4, l0_2.a, type) as Int?
                    seen1 = seen1 or 16
                }

                5 -> {
                    contractType =
                        input.o(descriptor, 5, `$lazySerializers`[5]!!.value as hk.a_2, contractType) as ContractType?
                    seen1 = seen1 or 32
                }

                else -> throw hk.k_2(index)
            }
        }
        // Contract rebuilds absent fields from seen1, deriving contractType from type when index 5
        // was not read.
        input.c(descriptor)
        return Contract(
            seen1,
            advisorId,
            contractId,
            description,
            number,
            type,
            contractType
        )
    }

    override fun a(encoder: c_2, value: Any?) {
        val contract = value as Contract
        val descriptor = this.descriptor
        val output = encoder.i(descriptor)
        val `$lazySerializers` = Contract.`$lazySerializers`
        val advisorId = contract.advisorId
        val contractId = contract.contractId
        val description = contract.description
        val number = contract.number
        val type = contract.type
        val contractType = contract.contractType
        // The ids are always written; the nullable fields are skipped when null unless c0 returns
        // true.
        output.y(descriptor, 0, advisorId)
        output.y(descriptor, 1, contractId)
        if (output.c0(descriptor) || description != null) {
            output.A(descriptor, 2, r1_2.a, description)
        }
        if (output.c0(descriptor) || number != null) {
            output.A(descriptor, 3, r1_2.a, number)
        }
        if (output.c0(descriptor) || type != null) {
            output.A(descriptor, 4, l0_2.a, type)
        }
        // The contract type is only written when it differs from the one derived from the raw type
        if (output.c0(descriptor) || contractType != ContractType.Companion.findByRawValue(type)) {
            output.A(descriptor, 5, `$lazySerializers`[5]!!.value as hk.a_2, contractType)
        }
        output.I(descriptor)
    }

    override fun d(): jk.g_2 = descriptor
}
