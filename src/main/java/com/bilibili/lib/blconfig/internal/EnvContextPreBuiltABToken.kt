package com.bilibili.lib.blconfig.internal

import com.google.gson.reflect.TypeToken

/** 预制A/B信息类型。 */
internal class EnvContextPreBuiltABToken : TypeToken<ABBean>()
