/*
 * Reads the first sheet of an Excel workbook into a list of rows, each a list of cell strings. It
 * picks the .xls or .xlsx parser by the file-name extension. readExcel opens a path on disk and
 * readExcleByUri opens an Android content Uri; after that, both run the same row loop and share
 * getCellValue to turn each cell into text. Errors are printed and swallowed, so callers get a
 * possibly empty list instead of an exception. Rows without any non-empty cell are dropped.
 */
package com.dalbetix.jiayinprint.UtilTools.FileHandle;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExecleHandle {
    /**
     * Opens strFileUri as a local file path and returns the rows of its first sheet. The list is
     * empty when the extension is neither ".xlsx" nor ".xls", when parsing fails, or when the file
     * cannot be opened. The extension check is case-sensitive, so ".XLSX" also gives an empty
     * list.
     */
    public static ArrayList<ArrayList<String>> readExcel(String strFileUri)
    {
        ArrayList<ArrayList<String>> listRows = new ArrayList<ArrayList<String>>();
        InputStream fis = null;
        try
        {
            File file = new File(strFileUri);
            fis = new FileInputStream(file);
            //获取文件的后缀名 ,判断是哪种文件类型HSSFWorkbook 2003的版本  XSSFWorkbook  2007的版本
            String postfix =strFileUri.substring(strFileUri.lastIndexOf("."));
            Workbook wb=null;
            if(postfix.equals(".xlsx"))
            {
                try {
                    wb = new XSSFWorkbook(fis);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            else if (postfix.equals(".xls"))
            {
                try {
                    wb = new HSSFWorkbook(fis);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (wb!=null) {
                //获取第一个Sheet页
                Sheet sheet = wb.getSheetAt(0);
                //获取的行数
                int rowNumCount = sheet.getLastRowNum() + 1;
                for (int rowIndex = 0; rowIndex < rowNumCount; rowIndex++) {
                    //获取第几行的行信息
                    Row row = sheet.getRow(rowIndex);
                    if (row != null) {
                        //rowsArrays 保存每一行的数据
                        ArrayList<String> rowsArrays = new ArrayList<String>();
                        //获取改行数据的列数
                        int cellNumCount = Math.max(row.getLastCellNum(), listRows.isEmpty() ? 0 : listRows.get(0).size());
                        boolean bHasData = false;
                        // Empty cells are still added as "", and a row is padded with "" to the
                        // width of the first kept (header) row. A kept row can therefore contain
                        // blank entries.
                        for (int cellIndex = 0; cellIndex < cellNumCount; cellIndex++) {
                            //获取该列信息
                            Cell cell = row.getCell(cellIndex);
                            String cellValue = getCellValue(cell);
                            if(cellValue!=null&&!cellValue.equalsIgnoreCase("")){
                                bHasData=true;
                            }
                            rowsArrays.add(cellValue);
                        }
                        //把这一行的数据，压入保存所有行数据的集合中
                        if(bHasData){
                            listRows.add(rowsArrays);
                        }
                    }
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on every path, including after a parse
            // failure; an error while closing is ignored.
            try { if (fis != null) fis.close(); } catch (IOException e) {}
        }
        return listRows;
    }
    /**
     * Gives the same result as readExcel, but the bytes come from uri through the activity's
     * ContentResolver. strFileUri only picks the parser by its extension, so both must describe
     * the same file.
     */
    public static ArrayList<ArrayList<String>> readExcleByUri(String strFileUri,Uri uri,Activity act)
    {
        ArrayList<ArrayList<String>> listRows = new ArrayList<ArrayList<String>>();
        InputStream fis = null;
        try
        {
            fis = act.getContentResolver().openInputStream(uri);
            //获取文件的后缀名 ,判断是哪种文件类型HSSFWorkbook 2003的版本  XSSFWorkbook  2007的版本
            String postfix = strFileUri.substring(strFileUri.lastIndexOf("."));
            Workbook wb=null;
            if(postfix.equals(".xlsx"))
            {
                try {
                    wb = new XSSFWorkbook(fis);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            else if (postfix.equals(".xls")){
                try {
                    wb = new HSSFWorkbook(fis);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (wb!=null) {
                //获取第一个Sheet页
                Sheet sheet = wb.getSheetAt(0);
                //获取的行数
                int rowNumCount = sheet.getLastRowNum() + 1;
                for (int rowIndex = 0; rowIndex < rowNumCount; rowIndex++) {
                    //获取第几行的行信息
                    Row row = sheet.getRow(rowIndex);
                    if (row != null) {
                        //rowsArrays 保存每一行的数据
                        ArrayList<String> rowsArrays = new ArrayList<String>();
                        //获取改行数据的列数
                        int cellNumCount = Math.max(row.getLastCellNum(), listRows.isEmpty() ? 0 : listRows.get(0).size());
                        boolean bHasData = false;
                        for (int cellIndex = 0; cellIndex < cellNumCount; cellIndex++) {
                            //获取该列信息
                            Cell cell = row.getCell(cellIndex);
                            String cellValue = getCellValue(cell);
                            if(cellValue!=null&&!cellValue.equalsIgnoreCase("")){
                                bHasData=true;
                            }
                            rowsArrays.add(cellValue);
                        }
                        //把这一行的数据，压入保存所有行数据的集合中
                        if(bHasData){
                            listRows.add(rowsArrays);
                        }
                    }
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (fis != null) fis.close(); } catch (IOException e) {}
        }
        return listRows;
    }
    /**
     * Turns one cell into text. A null cell gives "". The result is trimmed, except for formulas
     * with a number or date result, which return early.
     */
    private static String getCellValue(Cell cell){
        String cellValue="";
        if(cell==null){
            return cellValue;
        }
        //把数字当成String来读，避免出现1读成1.0的情况
        if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC && !DateUtil.isCellDateFormatted(cell)){
            // The conversion changes the cell in the in-memory workbook so the string branch below
            // reads it; nothing here writes the workbook back to the file.
            cell.setCellType(Cell.CELL_TYPE_STRING);
        }


        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_STRING:{
                cellValue = String.valueOf(cell.getStringCellValue());
                break;
            }
            // Only date cells are still numeric here; they are printed as the sheet shows them.
            case Cell.CELL_TYPE_NUMERIC:{
                cellValue = new DataFormatter().formatCellValue(cell);
                break;
            }
            // A formula cell yields its cached result: a number or date as the sheet shows it with
            // the cell's own format, text as it is. A boolean or error result yields the formula
            // text, such as "SUM(A1:A2)".
            case Cell.CELL_TYPE_FORMULA:{
                //判断单元格结果是否是数字或日期
                boolean bNumber = cell.getCachedFormulaResultType()== Cell.CELL_TYPE_NUMERIC;
                if(bNumber){
                    String formulaT =cell.getCellStyle().getDataFormatString();
                    // Example: a cached result of 0.5 in a cell formatted "0%" returns "50%".
                    return new DataFormatter().formatRawCellContents(cell.getNumericCellValue(), cell.getCellStyle().getDataFormat(), formulaT);
                }
                cellValue = cell.getCachedFormulaResultType()== Cell.CELL_TYPE_STRING ? cell.getStringCellValue() : String.valueOf(cell.getCellFormula());
                break;
            }
            case Cell.CELL_TYPE_BLANK:{
                cellValue="";
                break;
            }
            case Cell.CELL_TYPE_BOOLEAN:{
                cellValue = String.valueOf(cell.getBooleanCellValue());
                break;

            }
            case Cell.CELL_TYPE_ERROR:{
                // An error cell yields this fixed placeholder text instead of its error code; any
                // other type falls to the default, which yields a different fixed placeholder.
                cellValue="非法字符";
                break;
            }
            default:{
                cellValue="未知类型";
                break;
            }
        }
        // Trimming means a cell holding only spaces counts as empty in the callers' bHasData
        // check.
        return  cellValue.trim();
    }
}
