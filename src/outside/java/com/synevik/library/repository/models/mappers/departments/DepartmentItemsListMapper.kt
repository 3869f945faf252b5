/*
 * Maps server department records to DepartmentItem values, copying only id and name and keeping
 * input order; an empty list gives an empty list.
 */
package com.synevik.library.repository.models.mappers.departments

import com.synevik.library.repository.models.remote.departments.NDepartment
import sdk.presentation.models.lists.items.departments.DepartmentItem

class DepartmentItemsListMapper {

    suspend fun toDepartmentItems(list: List<NDepartment>): List<DepartmentItem> = list.map {
        DepartmentItem(
            id = it.id,
            name = it.name
        )
    }

}
