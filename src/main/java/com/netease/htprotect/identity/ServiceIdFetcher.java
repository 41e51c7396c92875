package com.netease.htprotect.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ServiceIdFetcher {

    public static final class IdResult {
        final String id;
        private final boolean limited;

        IdResult(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }
    }

    // id getter 客户端
    static final class IdServiceConnection implements ServiceConnection {
        boolean bound = false;
        final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        long timeoutMs = 2000L;

        public IdServiceConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    // id getter 服务端连接代理
    static final class RemoteIdProxy implements IInterface {
        private final IBinder binder;

        public RemoteIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return binder;
        }

        public final String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decryptString(new char[]{}, ""));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public final boolean isLimited() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decryptString(new char[]{'\u0083', '\u00ce', '\u0082', '\u00e8', '\u00ff', 'n', '\u0003', '\u00cf', 'b', '\u00c1', '\u00ce', '\u0091', '\u00e2', '\u00cf', '\u00a3', '\u0001', 'L', 'Q', '\u00aa', '\u00cf', '\u0082', '\u007f', '\u00ae', 'q', 'c', '1', '\u00eb', '>', '_', '\u00d0', '\u00a2', '\u0091', '\u0001', 'a', '\u00c5', '1', '\u00e0', '\u00a6', '\u0001', '`', '\u00ad', '\u0011', '\u00e0', '\u0090', '\0', '\u009e', 'N', '\u0092', '\u00fe', '/', '\u00e2', 'A', '\u009c', '\u00ce', '\u00c1', '\u00d0', '\u0001', ' ', '\u0006', 'b', 'c', '\u00bc', '\u0081', '\u009e', '\u00ec', '\u00af', '\u0082', '\u000e'}, ""));
                data.writeInt(1);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static String fetchId(Context context) {
        try {
            return bindAndFetch(context).id;
        } catch (Exception exc) {
            return null;
        }
    }

    public static String decryptString(char[] buf, String key) {
        int keyLen = key.length();
        for (int i = 0; i < buf.length; i++) {
            char c = buf[i];
            if (c > 255) {
                buf[i] = (char) ((c ^ (key.charAt(i % keyLen) & 255)) & 0xffff);
            } else {
                int step1 = ((((((c << 7) | (c >> 1)) & 255) + i & 255) ^ i) & 255) + 166 & 255;
                int step2 = (((((step1 << 7) & 255) ^ ((step1 >> 1) & 255)) & 255) - 90) & 255;
                buf[i] = (char) (((((step2 << 5) & 255) | ((step2 >> 3) & 255)) & 255 ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }

    private static IdResult bindAndFetch(Context context) throws Exception {
        IdServiceConnection idServiceConnection;
        RemoteIdProxy proxy;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(decryptString(new char[]{}, ""));
        }
        if ((context.getPackageManager().getPackageInfo(decryptString(new char[]{}, ""), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            throw new IllegalStateException(decryptString(new char[]{}, ""));
        }
        idServiceConnection = new IdServiceConnection();
        Intent intent = new Intent(decryptString(new char[]{}, ""));
        intent.setPackage(decryptString(new char[]{}, ""));

        if(context.bindService(intent, idServiceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                if (idServiceConnection.bound) {
                    throw new IllegalStateException();
                }
                idServiceConnection.bound = true;
                proxy = new RemoteIdProxy(idServiceConnection.binderQueue.poll(idServiceConnection.timeoutMs, TimeUnit.MILLISECONDS));
                return new IdResult(proxy.getId(), proxy.isLimited());
            } finally {
                context.unbindService(idServiceConnection);
            }
        } else {
            throw new IOException(decryptString(new char[]{}, ""));
        }
    }
}
