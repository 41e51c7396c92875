/*
 * Opens a messaging app's compose screen with the number and text filled in, and the user still
 * sends the message.
 */
package com.bilibili.droid

import android.content.Context
import android.content.Intent
import android.net.Uri

object SmsUtils {

    /**
     * 发送短信
     *
     * @param context     上下文对象
     * @param phoneNumber 手机号码
     * @param content     短信内容
     * @return true发送短信界面弹出成功；false弹出失败
     */
    fun sendSms(context: Context, phoneNumber: String, content: String): Boolean {

        val uri = Uri.parse("smsto:$phoneNumber")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", content)
        // Lets startActivity work from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }

    }
}
