/*
 * Builds one ChatInfo from a server chat record, converting each timestamp to milliseconds and
 * wrapping the last message and the agent in their list-item types.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.ui.adapters.messages.MessageListItem
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import sdk.presentation.models.lists.items.chats.AgentItem
import sdk.presentation.models.lists.items.chats.ChatInfo

/**
 * Преобразователь данных, полученных с сервера, в данные для списка чатов.
 * */
class ChatInfoMapper {

    /**
     * A missing readAt stays null, while a missing creation time becomes 0 and a null agent online
     * flag becomes false.
     */
    fun toChatInfo(data: NChatData): ChatInfo {
        // lastUpdateTime uses the last message time, then the creation time, then 0; with no last
        // message but createdAt set, it takes createdAt's milliseconds. Tag ids are added after
        // construction, and a null tagIds list adds nothing.
        return ChatInfo(
            id = data.id,
            lastUpdateTime = (
                    data.lastMessageTime?.timeMilliseconds
                        ?: data.createdAt?.timeMilliseconds
                        ?: 0L
                    ),
            unreadCount = data.unreadCount,
            updateTimeDate = data.updatedAt.timeMilliseconds,
            createTimeDate = data.createdAt?.timeMilliseconds ?: 0L,
            lastMessageData = data.lastMessage?.let(::MessageListItem),
            agentInfo = AgentItem(data.agent),
            title = data.title,
            attributes = data.attributes,
            description = data.description,
            readAt = data.readAt?.timeMilliseconds,
            status = data.status,
            priority = data.getPriorityData(),
            agentIsOnline = data.agent.isOnline ?: false
        ).apply { data.tagIds?.let(tagIds::addAll) }
    }

}
