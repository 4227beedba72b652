/*
 * Row callbacks: open gets the conversation's identify plus a shop or null, and delete gets only
 * the identify.
 */
package com.bl.function.message.notification.view.adapter

import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop

interface OnConversationClickListener {
    fun onClickConversation(identify: String, cloudShop: BLSCloudShop?)
    fun onDeleteConversation(identify: String)
}
