/*
 * Pairs a status with an optional message and tag; the companion's success sets SUCCESS, keeps the
 * tag and leaves message null.
 */
package com.synevik.library.repository.models

data class LoadingState private constructor(val status: Status, val message: String? = null, val tag: String? = null) {
    companion object {

        fun success(tag: String?): LoadingState {
            return LoadingState(Status.SUCCESS, tag = tag)
        }
    }

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }
}
