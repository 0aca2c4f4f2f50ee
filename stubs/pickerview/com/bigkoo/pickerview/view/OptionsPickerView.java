// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is not
// served by a registry here). One column only: show() opens a dialog with the builder's title and a
// list of the items (IPickerViewData.getPickerViewText(), else toString()) in the set text size,
// rows divided by the divider colour and the chosen row drawn in the centre colour. The builder's
// selection is chosen first; tapping a row chooses it, and the confirm button calls
// onOptionsSelect(chosen index, 0, 0, button).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private static final int TEXT_COLOR_OUT = 0xFFa8a8a8;
    private final OptionsPickerBuilder builder;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        this.selected = builder.option1;
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems != null ? optionsItems : new ArrayList<T>();
        if (selected < 0 || selected >= items.size())
            selected = 0;
    }

    public void show() {
        final List<String> texts = new ArrayList<>();
        for (T item : items)
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));

        final ListView listView = new ListView(builder.context);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(builder.context,
                android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent);
                tv.setTextColor(position == selected ? builder.textColorCenter : TEXT_COLOR_OUT);
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        if (!texts.isEmpty())
            listView.setSelection(selected);

        final AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.textContentTitle)
                .setView(listView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        final View submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.optionsSelectListener != null)
                    builder.optionsSelectListener.onOptionsSelect(selected, 0, 0, submit);
            }
        });
    }
}
