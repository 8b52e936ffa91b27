package com.calculator.velrevel.transfer.viewmodel

import galbetor.TransferClient

import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange

import java.net.URI

/**
 * Client tied to one view model and port. It reports connection events with postValue, so these
 * callbacks can run on any thread.
 */
class TransferSocketClient(
    private val model: TransferViewModel,
    private val port: Int,
    uri: URI,
    isInitiator: Boolean,
    name: String,
    avatarIndex: Int,
) : TransferClient(uri, name, avatarIndex, model, isInitiator) {
    override fun onConnected() {
        model.socketCountChange.postValue(null)
        model.connectedCount.postValue(null)
        model.connectionFailed.postValue(true)

    }

    override fun onDisconnected() {
        model.connectedCount.postValue(port)
        model.connectionFailed.postValue(false)
    }

    override fun onSocketCountChanged(content: ContentSocketCountChange) {
        model.socketCountChange.postValue(content)
    }
}
