package managers

/** What the app keeps for this process only: the popups already shown and what blocks them. */
object AppSession {
    @JvmField var blockingDialogVisible = false
    @JvmField var blockingTutorialVisible = false
    @JvmField var blockingScreenVisible = false
    @JvmField var isGiftShown = false
    @JvmField var isBillingIssuePopupShown = false
    @JvmField var isOfferSuppressed = false
    /** When set, the next startup pass opens Today and shows no popup (handleStartupPopups clears it). */
    @JvmField var pendingResume = false
    /** A popup's message waiting for the next startup pass, which shows it once (AppHelper.showPendingAppPopup). */
    @JvmField var hasPendingPopup = false
    @JvmField var pendingPopup: String? = null
}
