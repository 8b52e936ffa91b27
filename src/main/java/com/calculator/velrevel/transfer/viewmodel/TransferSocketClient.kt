/*
 * Maps MessageSocketClient callbacks onto TransferViewModel state: opening posts the port and
 * marks the server up, a heartbeat timeout clears both, and a user-count change is posted into
 * connectError.
 */
package com.calculator.velrevel.transfer.viewmodel

import com.calculator.velrevel.transfer.socket.MessageSocketClient

import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange

import java.net.URI

class TransferSocketClient(
    private val model: TransferViewModel,
    private val port: Int,
    uri: URI,
    isInitiator: Boolean,
    name: String,
    avatarIndex: Int,
) : MessageSocketClient(uri, name, avatarIndex, model, isInitiator) {
    // An open connection reports its port, a closed one clears it (as TransferViewModel.connectClient).
    override fun onOpened() {
        // Clears any earlier error before the port is reported.
        model.connectError.postValue(null)
        model.connectStatus.postValue(port)
        model.serverStatus.postValue(true)

    }

    override fun onHeartbeatTimeout() {
        model.connectStatus.postValue(null)
        model.serverStatus.postValue(false)
    }

    /**
     * The count-change content itself goes into connectError; the next onOpened resets it to null.
     */
    override fun onUserCountChanged(content: ContentSocketCountChange) {
        model.connectError.postValue(content)
    }
}
