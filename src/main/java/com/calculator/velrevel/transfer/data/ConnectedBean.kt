/*
 * Groups transferred files under one send time and sender so a list can show them as a single
 * entry. createFromFile wraps one file, and groupIntoBeans splits many files into batches. Each
 * bean's sender name, head, direction and file type come from one file and are not checked against
 * the other files in its list.
 */
package com.calculator.velrevel.transfer.data

import java.io.Serializable

data class ConnectedBean(
    var sendTime: Long = 0L,
    var senderName: String = "",
    val senderHead: Int = 0,
    var isSend: Boolean = true,
    var fileType: Int = 0,
    var list: List<QuickTransferFileBean>,
    /**
     * 是标题 还是内容
     * 0: title  1: content
     */
    var dataType: Int = TYPE_CONTENT
): Serializable {


    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1

        /**
         * Makes a bean whose list holds just this file, with sender details copied from it.
         */
        fun createFromFile(time: Long, fileBean: QuickTransferFileBean): ConnectedBean {
            return ConnectedBean(
                sendTime = time, senderName = fileBean.senderName,
                senderHead = fileBean.senderHead, isSend = fileBean.isSend,
                fileType = fileBean.fileType, list = mutableListOf(fileBean)
            )
        }

        /**
         * Splits the files into beans of at most four files each.
         */
        fun groupIntoBeans(time: Long, imgList: List<QuickTransferFileBean>): List<ConnectedBean> {
            val result = mutableListOf<ConnectedBean>()

            // Every batch copies its sender details from this first file, so imgList must not be
            // empty.
            val fileBean = imgList[0];
            var childList = mutableListOf<QuickTransferFileBean>()

            imgList.forEach {
                // Example: seven files give two beans, holding 4 and 3 files; the fifth file
                // starts the second batch.
                if (childList.size < 4) {
                    childList.add(it)
                } else {
                    result.add(
                        ConnectedBean(
                            sendTime = time, senderName = fileBean.senderName,
                            senderHead = fileBean.senderHead,
                            isSend = fileBean.isSend, fileType = fileBean.fileType,
                            list = childList
                        )
                    )
                    // The list is replaced rather than cleared because the bean just added keeps a
                    // reference to it.
                    childList = mutableListOf()
                    childList.add(it)
                }
            }

            // Adds the last batch, which holds 1 to 4 files whenever imgList is non-empty.
            if (childList.isNotEmpty()) {
                result.add(
                    ConnectedBean(
                        sendTime = time, senderName = fileBean.senderName,
                        senderHead = fileBean.senderHead,
                        isSend = fileBean.isSend, fileType = fileBean.fileType,
                        list = childList
                    )
                )
            }
            return result
        }
    }


}
