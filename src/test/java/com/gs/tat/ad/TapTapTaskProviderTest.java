/*
 * Covers TapTapTaskProvider: starting the TapTap SDK from manifest meta data, forwarding paid
 * orders as purchase events, and setting the user id. A TaskCallback records each outcome as an ok
 * or failed line, while the TapTap classes keep what they received in static fields that
 * newProcess clears. ForceUpdateService holds the process-wide init flag, so a provider made after
 * a successful init skips its own setup.
 */
package com.gs.tat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.base.ibasetask.ITaskProvider;
import com.base.ibasetask.callback.TaskCallback;
import com.gs.tat.update.ForceUpdateService;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapPurchasedEvent;
import com.taptap.sdk.core.TapTapSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapTaskProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Each outcome becomes one line naming the task type, with the exception message added on
     * failure.
     */
    private final TaskCallback callback = new TaskCallback() {
        @Override
        public void onTaskSuccess(String taskType, JSONObject params) {
            results.add("ok " + taskType);
        }

        @Override
        public void onTaskFailed(String taskType, JSONObject params, Exception e) {
            results.add("failed " + taskType + ": " + e.getMessage());
        }
    };

    /** A new process: the TapTap SDK is not initialised and has seen nothing. */
    @Before
    public void newProcess() throws Exception {
        // isInit is static and not public, so it is reset by reflection; otherwise one test's init
        // would carry into the next.
        Field isInit = ForceUpdateService.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        TapTapSdk.options = null;
        TapTapEvent.userId = null;
        TapTapEvent.purchases.clear();
    }

    private Bundle manifestMeta() {
        // This is the live meta-data Bundle of the app's package, so edits made here are what the
        // provider reads from the manifest.
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData;
    }

    private ITaskProvider initialised() {
        ITaskProvider provider = new TapTapTaskProvider();
        provider.init(context, null, new JSONObject(), null, null, callback);
        // Drops the INIT line, so each test sees only the callbacks of its own calls.
        results.clear();
        return provider;
    }

    @Test
    public void initStartsTapTapOnceWithTheManifestClientId() {
        ITaskProvider provider = new TapTapTaskProvider();
        // The provider is not valid until init has succeeded.
        assertFalse(provider.isValidAdPackage());
        provider.init(context, null, new JSONObject(), null, null, callback);

        assertEquals("[ok INIT]", results.toString());
        assertTrue(ForceUpdateService.isTaTSDKInit());
        assertEquals("your_tap_client_id", TapTapSdk.options.clientId);
        assertEquals("your_tap_client_token", TapTapSdk.options.clientToken);
        assertTrue(provider.isValidAdPackage());

        // already initialised: a second provider succeeds without reading the client id again or starting TapTap
        TapTapSdk.options = null;
        manifestMeta().remove("tat_client_id");
        new TapTapTaskProvider().init(context, null, new JSONObject(), null, null, callback);
        assertEquals("[ok INIT, ok INIT]", results.toString());
        assertNull(TapTapSdk.options);
    }

    @Test
    public void initWithoutClientTokenFails() {
        manifestMeta().remove("tat_client_token");
        ITaskProvider provider = new TapTapTaskProvider();
        provider.init(context, null, new JSONObject(), null, null, callback);

        // A missing token fails with this message and leaves the init flag, options and
        // valid-package state unset.
        assertEquals("[failed INIT: tat_client_id or tat_client_token is null]", results.toString());
        assertFalse(ForceUpdateService.isTaTSDKInit());
        assertNull(TapTapSdk.options);
        assertFalse(provider.isValidAdPackage());
    }

    @Test
    public void paidOrderIsReportedWithTheGoldAsAmount() throws Exception {
        ITaskProvider provider = initialised();
        // key_goods_success is the string true, and the golds count becomes the purchase amount,
        // so 60 gives 60.0, with the product name fixed to Gold.
        JSONObject paid = new JSONObject().put("key_goods_success", "true").put("key_goods_golds", 60)
                .put("key_goods_id", "order-1").put("key_goods_money_type", "CNY").put("key_goods_channel", "alipay");
        provider.onPayEvent(paid, callback);

        TapTapPurchasedEvent event = TapTapEvent.purchases.get(0);
        assertEquals("order-1", event.orderId);
        assertEquals("Gold", event.productName);
        assertEquals(60.0, event.amount, 0);
        assertEquals("CNY", event.currencyType);
        assertEquals("alipay", event.paymentMethod);
        // The whole pay JSON is attached as the event's properties, as the same object.
        assertSame(paid, event.properties);

        // A failed payment still reports success to the callback but records no purchase.
        provider.onPayEvent(new JSONObject().put("key_goods_success", "false").put("key_goods_golds", 6), callback);
        assertEquals(1, TapTapEvent.purchases.size());
        assertEquals("[ok CONVERSION_PAY, ok CONVERSION_PAY]", results.toString());
    }

    @Test
    public void payEventWithoutOutcomeOrGoldFails() throws Exception {
        ITaskProvider provider = initialised();
        // Without key_goods_success the outcome is unknown, and with it but without
        // key_goods_golds there is no amount; both calls fail and record nothing.
        provider.onPayEvent(new JSONObject().put("key_goods_golds", 60), callback);
        provider.onPayEvent(new JSONObject().put("key_goods_success", "true"), callback);

        assertEquals("[failed CONVERSION_PAY: 支付是否成功未知, failed CONVERSION_PAY: 支付未传入金额]", results.toString());
        assertTrue(TapTapEvent.purchases.isEmpty());
    }

    @Test
    public void payEventIsDroppedBeforeInitOrWithTheSwitchOff() throws Exception {
        JSONObject paid = new JSONObject().put("key_goods_success", "true").put("key_goods_golds", 60);
        // Before init the event is dropped without calling back.
        new TapTapTaskProvider().onPayEvent(paid, callback);

        // With tat_ad_switch false in the meta data, set before init, pay events are dropped
        // silently even on an initialised provider.
        manifestMeta().putBoolean("tat_ad_switch", false);
        initialised().onPayEvent(paid, callback);

        assertEquals("[]", results.toString());
        assertTrue(TapTapEvent.purchases.isEmpty());
    }

    @Test
    public void uniqueIdIsSetAsItsMd5AndEmptyClearsTheUser() {
        ITaskProvider provider = initialised();
        provider.setUniqueID("123", null);
        // The stored user id is a 32-digit hex digest of the id passed, not the id itself; a null
        // callback is accepted and records nothing.
        assertEquals("202cb962ac59075b964b07152d234b70", TapTapEvent.userId);

        // An empty id clears the user and reports ok to the callback.
        provider.setUniqueID("", callback);
        assertNull(TapTapEvent.userId);
        assertEquals("[ok setUniqueID]", results.toString());
    }
}
