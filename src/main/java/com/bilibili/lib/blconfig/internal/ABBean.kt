package com.bilibili.lib.blconfig.internal

/** The A/B data built into the app: each experiment key with its answer. */
class ABBean(val ab: Map<String, Boolean>?)
