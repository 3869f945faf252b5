/*
 * Wraps each server message in a MessageListItem, giving a list of the same length and order.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.ui.adapters.messages.MessageListItem
import com.synevik.library.repository.models.remote.messages.NMessage

class MessageItemsListMapper {

    suspend fun toMessageItems(list: List<NMessage>): List<MessageListItem> = list.map {
        MessageListItem(it)
    }

}
