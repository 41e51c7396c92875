/*
 * Checks that the game's WeChat entry activity turns each login or share answer into a
 * package-scoped result broadcast and then finishes. A table of answers and expected outcomes is
 * replayed, with a fresh activity for each row. An OK answer maps to 200, a user cancel to 201 and
 * anything else to 202. status_msg carries the auth code on a login success, the answer's errStr
 * on a share failure, and null otherwise.
 */
package com.base.socializelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.socializelib.ui.BaseWXLoginEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXLoginEntryTest {
    /** The game's part: its {@code <package>.wxapi.WXEntryActivity}. */
    public static class WXEntryActivity extends BaseWXLoginEntryActivity {
    }

    /**
     * Returns the same object it was given, so callers can cast it back to the concrete type.
     * errStr is derived from the code; for example, ERR_SENT_FAILED gives "err -3", which the
     * table expects.
     */
    private static BaseResp resp(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        resp.errStr = "err " + errCode;
        return resp;
    }

    @Test
    public void loginAndShareAnswersBecomeTheResultBroadcast() {
        SendAuth.Resp login = (SendAuth.Resp) resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
        login.code = "auth-code";
        // Each row holds the answer, the expected status_code and the expected status_msg.
        Object[][] cases = {
                {login, 200, "auth-code"},
                {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL), 201, null},
                {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED), 202, null},
                {resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK), 200, null},
                {resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL), 201, null},
                {resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED), 202, "err -3"},
                {resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED), 202, "err -4"},
        };
        for (Object[] c : cases) {
            // The app id is set again before each activity is built, so every pass starts from the
            // same static value.
            BaseWXLoginEntryActivity.setmAppId("wx-app");
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            entry.onResp((BaseResp) c[0]);
            // Handling one answer is enough to finish the entry activity.
            assertTrue(entry.isFinishing());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            Intent result = sent.get(sent.size() - 1);
            assertEquals("com.base.login.wechat.result", result.getAction());
            // The broadcast is limited to the app's own package.
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), result.getPackage());
            assertEquals(c[1], result.getIntExtra("status_code", -1));
            assertEquals(c[2], result.getStringExtra("status_msg"));
            // Clearing here means that if a pass sent no broadcast, the read above fails instead
            // of picking up the previous pass's broadcast.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        }
    }
}
