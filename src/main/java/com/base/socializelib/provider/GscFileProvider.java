package com.base.socializelib.provider;

import androidx.core.content.FileProvider;

/** The share library's own FileProvider (authority {@code <package>.gsc_file_provider}, paths xml/gsc_share_file_paths). */
public class GscFileProvider extends FileProvider {
}
