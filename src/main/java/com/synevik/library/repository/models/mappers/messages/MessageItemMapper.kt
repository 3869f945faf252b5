/*
 * Empty class with a no-argument constructor and no members.
 */
package com.synevik.library.repository.models.mappers.messages

class MessageItemMapper()
