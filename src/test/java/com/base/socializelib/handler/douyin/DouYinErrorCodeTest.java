/*
 * Plain JUnit checks of DouYinErrorCode's static helpers, which judge a main error code together
 * with a sub code. They cover what counts as success, what counts as a user cancel, and which
 * message text is chosen.
 */
package com.base.socializelib.handler.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DouYinErrorCodeTest {
    @Test
    public void successNeedsMainCodeZeroAndAnOkSubCode() {
        assertTrue(DouYinErrorCode.isSuccess(0, 0));
        assertTrue(DouYinErrorCode.isSuccess(0, 20000));
        // Sub code 20015 with main code 0 is neither a success nor, as checked below, a cancel.
        assertFalse(DouYinErrorCode.isSuccess(0, 20015));
        assertFalse(DouYinErrorCode.isSuccess(-1, 0));
    }

    @Test
    public void anyCancelCodeCountsButADraftDoesNot() {
        assertTrue(DouYinErrorCode.isUserCancel(-2, 0));
        assertTrue(DouYinErrorCode.isUserCancel(0, -1));
        // A cancel sub code counts as a cancel even when the main code is not 0.
        assertTrue(DouYinErrorCode.isUserCancel(-3, 20004));
        assertTrue(DouYinErrorCode.isUserCancel(0, 20013));
        assertFalse(DouYinErrorCode.isUserCancel(0, 20015));
        assertFalse(DouYinErrorCode.isUserCancel(-1, 0));
    }

    @Test
    public void aSubCodeWinsOverTheMainCodeAndUnknownCodesKeepTheirNumber() {
        // When both codes are known, the sub code's message wins; for example, -3 with 20006 gives
        // the network message instead of the -3 message.
        assertEquals("网络错误，请检查网络连接", DouYinErrorCode.getErrorMessage(-3, 20006));
        assertEquals("发送失败", DouYinErrorCode.getErrorMessage(-3, 0));
        // An unknown code keeps its number in the message, whether it is the main code (99) or the
        // sub code (12345).
        assertEquals("分享失败(错误码:99)", DouYinErrorCode.getErrorMessage(99, 0));
        assertEquals("分享失败(错误码:12345)", DouYinErrorCode.getErrorMessage(0, 12345));
    }
}
