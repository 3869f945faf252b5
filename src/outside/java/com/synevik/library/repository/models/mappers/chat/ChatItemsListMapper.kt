/*
 * Turns server chat records into ChatItem objects, one per record, in the same order.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import sdk.presentation.models.lists.items.chats.ChatItem

class ChatItemsListMapper {

    suspend fun toChatItems(list: List<NChatData>): List<ChatItem> = list.map { ChatItem(it) }

}
