package com.callevel.videogen.utils

import androidx.core.content.FileProvider

/** Shares the app's cached videos with other apps (authority com.callevel.videogen.provider). */
class AppFileProvider : FileProvider()
