package com.garvonex.daldavex.app.manager

/**
 * The user's kind of entitlement as the backup and restore events name it (LogUserTypeAction);
 * the free and premium checks themselves are com.bumptech.glide.c_2's.
 */
object EntitlementManager {
    enum class UserType { PAID_PREMIUM, NON_PAID_PREMIUM, FREEMIUM }

    @JvmStatic
    fun isFreemium() = com.bumptech.glide.c_2.p()
}
