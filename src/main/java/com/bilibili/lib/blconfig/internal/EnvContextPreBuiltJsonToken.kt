package com.bilibili.lib.blconfig.internal

import com.google.gson.reflect.TypeToken

/** 预制JSON信息类型。 */
internal class EnvContextPreBuiltJsonToken : TypeToken<Map<String, Long>>()
