/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package com.dalbetix.jiayinprint.systemSetting;

import androidx.lifecycle.ViewModel;

public class SystemSettingViewModel extends ViewModel {
}
