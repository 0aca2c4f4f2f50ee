/*
 * Builds a small workbook in memory with Apache POI, serves its bytes through a content URI, and
 * drives the goods list through the file-picker result, the field-mapping screen and back; it then
 * reads the stored goods. The same check runs for the binary .xls format and for .xlsx. A separate
 * test calls the sheet reader directly on date-formatted, formula and text cells. The nested
 * provider answers only the display-name query for the picked URI.
 */
package com.dalbetix.jiayinprint.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.ExecleHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.activity.ExcleImportMapActivity;
import com.dalbetix.jiayinprint.activity.GoodListActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A picked .xls / .xlsx file goes through the field-mapping screen into goodsinfo. The sheet has a
 * blank row and a blank cell before the last column; every value of each column still arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelImportTest {

    @Before
    public void clean() {
        Lists.reset();
        // Registers PickedFiles under the authority used in the content URIs below, so name
        // lookups on those URIs reach it.
        Robolectric.setupContentProvider(PickedFiles.class, "lists.picked");
    }

    @Test
    public void xlsImportsEveryMappedColumn() throws Exception {
        importAndCheck(new HSSFWorkbook(), "goods.xls");
    }

    @Test
    public void xlsxImportsEveryMappedColumn() throws Exception {
        importAndCheck(new XSSFWorkbook(), "goods.xlsx");
    }

    private void importAndCheck(Workbook book, String name) throws Exception {
        Sheet sheet = book.createSheet();
        // The header row; its cells become the mapping screen's list of column names.
        row(sheet, 0, "条码", "商品名称", "售价", "产地");
        row(sheet, 1, "6901", "可乐", "3.5", "广东");
        // row 2 left out: a blank row
        row(sheet, 3, "6903", null, "3", "湖南");
        // Price is a numeric cell here rather than text, to check that a number comes through as
        // written.
        Row numeric = sheet.createRow(4);
        numeric.createCell(0).setCellValue("6904");
        numeric.createCell(1).setCellValue("雪碧");
        numeric.createCell(2).setCellValue(4.5);
        numeric.createCell(3).setCellValue("广东");
        // Only three cells, so this row has no address.
        row(sheet, 5, "6905", "芬达", "5");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        book.write(bytes);
        // The last path segment doubles as the display name the provider returns.
        Uri picked = Uri.parse("content://lists.picked/" + name);

        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class).setup().get();
        // The shadow resolver serves these bytes when the app opens the URI.
        shadowOf(goods.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes.toByteArray()));
        goods.findViewById(R.id.textview_btExcle).performClick();
        ShadowActivity.IntentForResult pickFile = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickFile.intent.getAction());
        // Answers the picker as if the user had chosen the file.
        shadowOf(goods).receiveResult(pickFile.intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        // Waits until the list screen has read the sheet and started the mapping screen.
        Lists.waitUntil(() -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult mapping = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(Arrays.asList("条码", "商品名称", "售价", "产地"), mapping.intent.getStringArrayListExtra("ExcleImportItem"));

        // the user maps each header to a field in its row's spinner (field list: 选择字段 条码 品名 价格 产地 …)
        ExcleImportMapActivity map = Robolectric.buildActivity(ExcleImportMapActivity.class, mapping.intent).setup().get();
        ListView rows = map.findViewById(R.id.excle_map_list);
        // Positions in each spinner's field list: 1 barcode, 2 name, 3 price, 4 origin, for the
        // four headers in order.
        int[] fields = {1, 2, 3, 4};
        for (int i = 0; i < fields.length; i++) {
            Spinner spinner = rows.getAdapter().getView(i, null, rows).findViewById(R.id.spinner);
            AdapterView.OnItemSelectedListener chosen = spinner.getOnItemSelectedListener();
            // Calls the listener directly, as a user selection would, with position and id equal.
            chosen.onItemSelected(spinner, null, fields[i], fields[i]);
        }
        map.findViewById(R.id.sure).performClick();
        // Returns the mapping screen's result intent to the list screen with result code 1.
        shadowOf(goods).receiveResult(mapping.intent, 1, shadowOf(map).getResultIntent());

        List<String> imported = new ArrayList<>();
        for (GoodClass g : new GoodDataHandle(goods, false).readToDatabase())
            imported.add(g.getgoodCode() + "/" + g.getgoodName() + "/" + g.getPrice() + "/" + g.getgoodaddress());
        // The blank row is skipped, the missing name and the missing address come out as empty
        // strings, and the numeric 4.5 reads as "4.5".
        assertEquals(Arrays.asList("6901/可乐/3.5/广东", "6903//3/湖南", "6904/雪碧/4.5/广东", "6905/芬达/5/"), imported);
        // The adapter and the static goods list each hold exactly the four imported rows.
        assertEquals(4, ((ListView) goods.findViewById(R.id.listView_info)).getAdapter().getCount());
        assertEquals(4, ConstantClass.goodData.size());
    }

    @Test
    public void dateAndFormulaCellsReadAsTheSheetShowsThem() throws Exception {
        Workbook book = new XSSFWorkbook();
        CellStyle style = book.createCellStyle();
        style.setDataFormat(book.createDataFormat().getFormat("yyyy/m/d"));
        Row row = book.createSheet().createRow(0);
        Date day = new GregorianCalendar(2024, Calendar.MARCH, 15).getTime();
        row.createCell(0).setCellValue(day);
        row.createCell(1).setCellFormula("A1");
        // POI does not compute formulas when it writes, so each formula cell's cached result is
        // set by hand.
        row.getCell(1).setCellValue(day);
        // Both date cells get the yyyy/m/d style, which makes 15 March 2024 read as 2024/3/15.
        row.getCell(0).setCellStyle(style);
        row.getCell(1).setCellStyle(style);
        row.createCell(2).setCellFormula("1+2.5");
        row.getCell(2).setCellValue(3.5);
        row.createCell(3).setCellFormula("\"可\"&\"乐\"");
        row.getCell(3).setCellValue("可乐");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        book.write(bytes);
        Uri picked = Uri.parse("content://lists.picked/dates.xlsx");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes.toByteArray()));

        // One row of four display strings: two formatted dates, the number 3.5 and the joined
        // text.
        assertEquals(Arrays.asList(Arrays.asList("2024/3/15", "2024/3/15", "3.5", "可乐")), ExecleHandle.readExcleByUri("dates.xlsx", picked, activity));
    }

    private static void row(Sheet sheet, int index, String... cells) {
        Row row = sheet.createRow(index);
        for (int i = 0; i < cells.length; i++)
            if (cells[i] != null)
                row.createCell(i).setCellValue(cells[i]);
    }

    /** The document picker's side: the picked file's display name (its bytes are registered per test). */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
