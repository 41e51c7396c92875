package com.jalnovel.android.main.shell.model;

/** The order a game hands to pay; what it holds is the real SDK's concern. */
public class OrderInfo {
}
