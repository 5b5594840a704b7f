package com.callevel.videogen.generate.style;

import base.BaseViewModel;

public final class StyleViewModel extends BaseViewModel {
}
