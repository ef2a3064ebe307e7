package contractmodel

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

import app.ui.lambdas2.FloatCodecs

@hk.g_2
sealed class ContractType(
    @DrawableRes val iconRes: Int,
    val titleKey: Long,
    val subtitleKey: Long,
    @StringRes val labelRes: Int,
    @DrawableRes val imageRes: Int,
    @RawRes val animationRes: Int
) : Comparable<ContractType> {

    abstract val rawTypeValue: Int
    abstract val subContractType: SubContractType?

    fun findIndex(): Int {
        // Returns -1 when this class is not in allTypes.
        return allTypes.indexOfFirst { it::class == this::class }
    }

    /**
     * Orders by the position of the class in allTypes, ignoring rawTypeValue and subtype; throws
     * NoSuchElementException for an unlisted class.
     */
    override fun compareTo(other: ContractType): Int {
        return allTypes.indexOf(allTypes.first { it::class == this::class }) - allTypes.indexOf(allTypes.first { it::class == other::class })
    }

    companion object {
        val allTypes = listOf(
            Vehicle(10),
            PropertyType(20),
            Family(30),
            Savings(60)
        )

        val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION, FloatCodecs(29))
    }
}
