/*
 * Checks that SmsUtils.sendSms starts an SMS compose intent with the number and body and returns
 * true. When no activity can take that intent, it returns false.
 */
package com.bilibili.droid

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsUtilsTest {
    @Test
    fun opensTheSmsComposerOrSaysNoWhenNoAppTakesIt() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SmsUtils.sendSms(app, "10086", "hello"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto:10086", intent.dataString)
        assertEquals("hello", intent.getStringExtra("sms_body"))
        // The new-task flag is set, which starting from an application context requires.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // With activity checking on, Robolectric throws ActivityNotFoundException for an
        // unresolvable intent, and sendSms then reports false.
        shadowOf(app).checkActivities(true)
        assertFalse(SmsUtils.sendSms(app, "10086", "hello"))
    }
}
