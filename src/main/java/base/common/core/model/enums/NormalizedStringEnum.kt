package base.common.core.model.enums

/** An enum whose values carry a display name that stored and passed values use (OffersManager.OfferType). */
interface NormalizedStringEnum {
    val normalizedString: String
}
