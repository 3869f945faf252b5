/*
 * Mutable organization, numeric id and secret with data-class equality and copying.
 */
package com.synevik.library.repository.models.local

data class InitModel(var organization: String, var id: Int, var secret: String)
