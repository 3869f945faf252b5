package app.ui.handlers

import android.view.View
import app.binding.LayoutEnterPromoBinding
import com.afollestad.materialdialogs.MaterialDialog

/** The redeem dialog's button: hands the typed code and the dialog to [onRedeem]. */
class RedeemClickHandler(
    private val onRedeem: PromoRedeemHandler,
    private val dialog: MaterialDialog,
    private val binding: LayoutEnterPromoBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        onRedeem(binding.editTextPromoCode.text.toString(), dialog)
    }
}
