/*
 * Walks SignatureVerifier.checkSignature through the flags it reads from RealGameSdkStandIn.FLAGS.
 * With no flags it passes silently. With verify_signature_only_remind at 1 it passes but toasts
 * vsor_msg. With verify_signature_force at 1 this build is refused with vsf_msg or a default text.
 * A force value of true is not 1, and with remind removed the check passes without a toast. The
 * flags are reset before and after each test.
 */
package com.calvalio.pub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnovel.android.main.real.RealGameSdkStandIn;
import com.jalnovel.android.main.shell.JalnoVel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Before
    public void setUp() {
        RealGameSdkStandIn.reset();
        JalnoVel.getInstance().onApplicationCreated(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RealGameSdkStandIn.reset();
    }

    /**
     * The result is checked at once, but the toast is read only after the main looper has been
     * drained.
     */
    private static String toastAfter(boolean expected) {
        assertEquals(expected, SignatureVerifier.checkSignature());
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkSignatureFollowsTheFlagsAndRefusesThisUnofficialBuildWhenForced() {
        assertTrue(SignatureVerifier.checkSignature());
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());

        RealGameSdkStandIn.FLAGS.put("verify_signature_only_remind", "1");
        RealGameSdkStandIn.FLAGS.put("vsor_msg", "remind");
        assertEquals("remind", toastAfter(true));

        RealGameSdkStandIn.FLAGS.put("verify_signature_force", "1");
        assertEquals("请下载并安装官方游戏包后重试！", toastAfter(false));
        RealGameSdkStandIn.FLAGS.put("vsf_msg", "refused");
        assertEquals("refused", toastAfter(false));
        // Three toasts so far: one reminder and two refusals.
        assertEquals(3, ShadowToast.shownToastCount());

        RealGameSdkStandIn.FLAGS.put("verify_signature_force", "true");
        RealGameSdkStandIn.FLAGS.remove("verify_signature_only_remind");
        assertTrue(SignatureVerifier.checkSignature());
        ShadowLooper.idleMainLooper();
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
