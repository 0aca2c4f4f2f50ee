// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (the library is not
// served by a registry here): an item that gives the text the picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
