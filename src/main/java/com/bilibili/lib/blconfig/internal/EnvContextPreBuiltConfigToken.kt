package com.bilibili.lib.blconfig.internal

import com.google.gson.reflect.TypeToken

/** 预制配置信息类型。 */
internal class EnvContextPreBuiltConfigToken : TypeToken<Map<String, String>>()
