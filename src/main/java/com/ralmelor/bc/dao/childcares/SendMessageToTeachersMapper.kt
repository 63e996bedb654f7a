/*
 * Copies the sms and email fields of a MessageCountDto, as they are, into a new MessageCount.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.repository.childcares.dto.MessageCountDto

internal object SendMessageToTeachersMapper : (MessageCountDto) -> MessageCount {

    override fun invoke(_messageCountDto: MessageCountDto): MessageCount {
        return MessageCount(_messageCountDto.sms, _messageCountDto.email)
    }
}
